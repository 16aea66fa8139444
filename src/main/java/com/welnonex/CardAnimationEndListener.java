/*
 * Runs when a dealt card's animation ends in TarotSelectCards. It unlocks the cards and refreshes
 * the bottom text once currentCardIndex reaches spreadId. Once the index passes spreadId and no
 * deal is running, it makes the card face clickable to open the reading.
 */
package com.welnonex;

import android.animation.Animator;
import android.widget.ImageView;

class CardAnimationEndListener implements Animator.AnimatorListener{

    final TarotSelectCards cards;
    final ImageView image;

    CardAnimationEndListener(final TarotSelectCards cards, final ImageView cardFace) {
        this.cards = cards;
        this.image = cardFace;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {

        // The lock is cleared before the checks below, so they see the cards as unlocked.
        cards.cardsLocked = false;

        if (cards.currentCardIndex >= cards.spreadId) {
            cards.setupBottomText();
        }
        if (cards.currentCardIndex > cards.spreadId && !cards.cardsLocked && !cards.dealInProgress) {
            image.setOnClickListener(new RevealedCardClick(CardAnimationEndListener.this));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
