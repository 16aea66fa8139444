/*
 * Click handler for a revealed card face that opens the reading through the listener's cards, with
 * no lock or deal checks.
 */
package com.welnonex;

import android.view.View;

class RevealedCardClick implements View.OnClickListener{

    final CardAnimationEndListener listener;

    RevealedCardClick(final CardAnimationEndListener cardAnimationEndListener) {
        this.listener = cardAnimationEndListener;
    }

    @Override
    public void onClick(View v) {
        listener.cards.openReading();
    }
}
