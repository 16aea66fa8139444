package com.welnonex;

import android.view.View;

class ComparePairClick implements View.OnClickListener{

    final CompatSelectSign sign;

    ComparePairClick(CompatSelectSign selectSign) {
        this.sign = selectSign;
    }

    @Override
    public void onClick(View v) {
        // Opens the comparison only when neither sign holds the 888 marker.
        if (sign.firstSign != 888 && sign.secondSign != 888){
            sign.openCompatContent(sign.firstSign, sign.secondSign);
        }
    }
}
