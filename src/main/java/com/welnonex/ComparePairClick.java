/*
 * Opens the compatibility content for the chosen pair only when both signs are set; 888 in either
 * field leaves the click without effect.
 */
package com.welnonex;

import android.view.View;

class ComparePairClick implements View.OnClickListener{

    final CompatSelectSign activity;

    ComparePairClick(CompatSelectSign selectSign) {
        this.activity = selectSign;
    }

    @Override
    public void onClick(View v) {
        if (activity.firstSign != 888 && activity.secondSign != 888){
            activity.openCompatContent(activity.firstSign, activity.secondSign);
        }
    }
}
