/*
 * Chains two animations for one card. When the first starts, it advances currentCardIndex, locks
 * the cards and refreshes the bottom text. When it ends, it starts the stored animator with an 800
 * ms duration.
 */
package com.welnonex;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class CardFlipListener implements Animator.AnimatorListener{

    final TarotSelectCards cards;
    final ObjectAnimator animator;

    CardFlipListener(final TarotSelectCards cards, final ObjectAnimator animator) {
        this.cards = cards;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.setDuration(800).start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cards.currentCardIndex++;
        // While locked, CardDrawClick ignores clicks and CardPlacementClick will not open the
        // reading.
        cards.cardsLocked = true;
        cards.setupBottomText();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
