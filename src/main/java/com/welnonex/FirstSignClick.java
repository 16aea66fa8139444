package com.welnonex;

import android.view.View;

class FirstSignClick implements View.OnClickListener{

    final CompatSelectSign activity;

    FirstSignClick(final CompatSelectSign selectSign) {
        this.activity = selectSign;
    }

    /**
     * Clears the first slot and sends the next pick to it, using 888 as the empty marker.
     */
    @Override
    public void onClick(View v) {
        //unselect second sign
        activity.selectingFirst = true;
        activity.selectingSecond= false;

        //888 marks the sign as not selected
        activity.firstSign = 888;

        //update signs
        activity.updateSignImage(1);
        activity.updateCheckButton();
    }
}
