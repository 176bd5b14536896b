/*
 * Returns the beautician chosen in SelectBeauticianActivity to the screen that opened it. The
 * activity's fromAc string is compared with the simple class names of OrderFragment, OrderActivity
 * and TimeSelectActivity to pick the class the result intent points at. The BeaticianInfo is put
 * under the "js" extra, RESULT_OK is set, and the picker finishes.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.circle.OrderFragment;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;

class BeauticianClickListener implements android.view.View.OnClickListener {
    final BeauticianAdapter adapter;

    private final BeaticianInfo info;

    BeauticianClickListener(BeauticianAdapter adapter, BeaticianInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The intent starts out aimed at MainActivity, so a null fromAc, or one that matches none
        // of the three names, keeps that target.
        Intent intent = new Intent(adapter.activity, MainActivity.class);

        if (adapter.activity.fromAc != null && adapter.activity.fromAc.equals(OrderFragment.class.getSimpleName())) {
            intent.setClass(adapter.activity, MainActivity.class);
        } else if (adapter.activity.fromAc != null && adapter.activity.fromAc.equals(OrderActivity.class.getSimpleName())) {
            intent.setClass(adapter.activity, OrderActivity.class);
        } else if (adapter.activity.fromAc != null && adapter.activity.fromAc.equals(TimeSelectActivity.class.getSimpleName())) {
            intent.setClass(adapter.activity, TimeSelectActivity.class);
        }

        // The caller reads the selected beautician back from the "js" key.
        intent.putExtra("js", info);

        adapter.activity.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult so that the result set here is the one delivered when the
        // activity closes.
        adapter.activity.finish();
    }
}
