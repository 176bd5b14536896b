/*
 * Receives the user info fetched after StoreSelectAdapter saves a store outside the main-screen
 * flow, and opens MainActivity through the store activity without using the result's content.
 */
package com.telsazo.beautifulfan.page.meir;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.share.UserInfoCallback;

class LoginSuccessCallback implements UserInfoCallback {
    final StoreSelectAdapter adapter;

    LoginSuccessCallback(StoreSelectAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onUserInfo(UserInfoResult result) {
        adapter.activity.goToActivity(MainActivity.class);
    }
}
