/*
 * Action callback for CommonImageView: only action code 2 finishes the view, and every other code
 * is ignored.
 */
package com.telsazo.beautifulfan.page.meir;

import com.telsazo.beautifulfan.widget.ActionListener;

class ImageActionListener implements ActionListener {
    final CommonImageView view;

    ImageActionListener(CommonImageView view) {
        this.view = view;
    }

    @Override
    public void onAction(int what) {
        if (what == 2) {
            this.view.finish();
        }
    }
}
