/*
 * Runnable that reveals the Numerology owner's result: shows the wrapper and the result view,
 * writes dailyTotal as text, then calls loadNumberTexts.
 */
package com.welnonex;

import android.view.View;

class ResultRevealer implements Runnable{
    final Numerology owner;

    ResultRevealer(Numerology owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.finalDestWrapper.setVisibility(View.VISIBLE);
        owner.finalDestView.setVisibility(View.VISIBLE);
        owner.finalDestView.setText(String.valueOf(owner.dailyTotal));
        owner.loadNumberTexts();
    }

}
