/*
 * Finishes the first half of a card flip. It clears the card back, shows the face drawable for the
 * current pickSlot and advances pickSlot. It then runs the stored animator for 800 ms, starting
 * from a rotation of -90 degrees.
 */
package com.welnonex;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

class CardRevealListener implements Animator.AnimatorListener{

    final TarotSelectCards cards;
    final ImageView image;
    final ObjectAnimator animator;

    CardRevealListener(final TarotSelectCards cards,
                       final ImageView image, final ObjectAnimator animator) {
        this.cards = cards;
        this.image = image;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        image.setBackground(null);
        // pickSlot counts from 1 here: slot 1 reads cardDrawables[0] and then becomes 2, so each
        // reveal takes the next face.
        image.setImageDrawable(cards.cardDrawables[cards.pickSlot - 1]);
        cards.pickSlot++;
        /** This is a nice hack that helps us avoid creating another animation object. */
        image.setRotationY(-90f);
        animator.setDuration(800).start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}
}
