/*
 * Reacts to the body-part radio buttons of the skin test by showing the chosen part's label and
 * storing its numeric code in activity.part.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.RadioGroup;

import com.telsazo.beautifulfan.R;

class SkinTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TestSkinActivity activity;

    SkinTypeCheckedListener(TestSkinActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.query_type_face:
                activity.showSelectedPart("脸颊");
                // Codes 1 for eye, 2 for face and 3 for hand match the icons SkinHistoryAdapter
                // shows for saved readings.
                activity.part = 2;
                break;

            case R.id.query_type_hand:
                activity.showSelectedPart("手部");
                activity.part = 3;
                break;

            case R.id.query_type_eye:
                activity.showSelectedPart("眼周");
                activity.part = 1;
                break;

            default:
                break;
        }
    }
}
