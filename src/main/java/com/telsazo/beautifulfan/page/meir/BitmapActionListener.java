/*
 * Action callback for CommonBitmapView: only action code 2 finishes the view, and every other code
 * is ignored.
 */
package com.telsazo.beautifulfan.page.meir;

import com.telsazo.beautifulfan.widget.ActionListener;

class BitmapActionListener implements ActionListener {
    final CommonBitmapView view;

    BitmapActionListener(CommonBitmapView view) {
        this.view = view;
    }

    @Override
    public void onAction(int what) {
        if (what == 2) {
            this.view.finish();
        }
    }
}
