package com.welnonex;

import android.view.View;

class FirstSignClick implements View.OnClickListener{

    final CompatSelectSign sign;

    FirstSignClick(final CompatSelectSign selectSign) {
        this.sign = selectSign;
    }

    /**
     * Clears the first slot and sends the next pick to it, using 888 as the empty marker.
     */
    @Override
    public void onClick(View v) {
        //unselect second sign
        sign.selectingFirst = true;
        sign.selectingSecond= false;

        //888 marks the sign as not selected
        sign.firstSign = 888;

        //update signs
        sign.updateSignImage(1);
        sign.updateCheckButton();
    }
}
