/*
 * Starts choosing the second sign again. It moves selection to the second slot, clears that sign
 * with 888, and then refreshes its image and the check button.
 */
package com.welnonex;

import android.view.View;

class SecondSignClick implements View.OnClickListener{

    final CompatSelectSign activity;

    SecondSignClick(CompatSelectSign selectSign) {
        this.activity = selectSign;
    }

    @Override
    public void onClick(View v) {
        activity.selectingSecond = true;
        activity.selectingFirst= false;

        //888 marks the sign as not selected
        activity.secondSign = 888;

        //update signs
        activity.updateSignImage(2);
        activity.updateCheckButton();
    }
}
