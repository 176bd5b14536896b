/*
 * Handles a tap on a post's like area. A logged-in user sends a like or cancel request through the
 * fragment's API client, and anyone else is sent to login.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;

import com.telsazo.beautifulfan.request.meir.CancelPraiseReq;
import com.telsazo.beautifulfan.request.meir.SetPraiseReq;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;

class PraiseClickListener implements View.OnClickListener {

    final ThemeListAdapter adapter;
    private final ThemeListInfo.ThemeInfo theme;
    private final int position;

    PraiseClickListener(ThemeListAdapter adapter, ThemeListInfo.ThemeInfo theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Nothing is sent without a session; goToLogin is called instead.
        if (adapter.fragment.sessionHelper.isLoggedIn()) {
            // "0" sends a like request; any other value cancels it. This
            // listener never changes is_praise itself.
            if(theme.is_praise.equals("0")){
                // The row index is stored on the fragment before the request; it is one shared
                // field, so a second tap before the reply overwrites it.
                adapter.fragment.praisePosition = position;
                SetPraiseReq req = new SetPraiseReq();
                req.id= theme.id;
                // Loading is shown, and the reply is delivered to messageHandler tagged msgPraise.
                adapter.fragment.apiClient.setShowLoading(true);
                adapter.fragment.apiClient.setPraise(adapter.fragment.messageHandler, CircleFragment.msgPraise, req);
            }else{
                adapter.fragment.praisePosition = position;
                CancelPraiseReq req = new CancelPraiseReq();
                req.id= theme.id;
                adapter.fragment.apiClient.setShowLoading(true);
                adapter.fragment.apiClient.cancelPraise(adapter.fragment.messageHandler, CircleFragment.msgCancelPraise, req);
            }
        } else {
            adapter.fragment.goToLogin();
        }
    }
}
