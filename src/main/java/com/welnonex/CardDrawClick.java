/*
 * Click handler that opens the reading in TarotSelectCards only while the cards are neither locked
 * nor being dealt; otherwise the click does nothing.
 */
package com.welnonex;

import android.view.View;

class CardDrawClick implements View.OnClickListener {

    final TarotSelectCards cards;

    CardDrawClick(final TarotSelectCards holder) {
        this.cards = holder;
    }

    @Override
    public void onClick(View v) {

        if (!cards.cardsLocked && !cards.dealInProgress) {
            cards.openReading();
        }
    }
}
