package com.welnonex;

import android.view.View;

class SecondSignClick implements View.OnClickListener{

    final CompatSelectSign sign;

    SecondSignClick(CompatSelectSign selectSign) {
        this.sign = selectSign;
    }

    /**
     * Clears the second slot and sends the next pick to it, using 888 as the empty marker.
     */
    @Override
    public void onClick(View v) {
        sign.selectingSecond = true;
        sign.selectingFirst= false;

        //888 marks the sign as not selected
        sign.secondSign = 888;

        //update signs
        sign.updateSignImage(2);
        sign.updateCheckButton();
    }
}
