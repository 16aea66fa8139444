/*
 * Drives the two legs of one dealt card's animation. When the outward move starts, it greys out
 * and disables the shuffle button. When that move ends, it starts the return animator after a
 * one-second delay.
 */
package com.welnonex;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

class DealAnimationListener implements Animator.AnimatorListener {

	final ObjectAnimator endAnimator;
	final TarotSelectCards cards;
	final int index;

	DealAnimationListener(TarotSelectCards cards_, int index_, ObjectAnimator switchAnim) {
		cards = cards_;
		index = index_;
		endAnimator = switchAnim;
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		endAnimator.setStartDelay(1000);
		endAnimator
				.setDuration(1000).start();
	}

	@Override
	public void onAnimationCancel(Animator arg0) {		
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {		
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		cards.shuffleButton.setClickable(false);
		cards.shuffleButton.getBackground().setAlpha(50);
		cards.shuffleButton.setTextColor(Color.LTGRAY);
		// Index 21 is the last of the 22 cards from dealCards, so the deck is hidden while that
		// card moves; every earlier card raises the deck above itself instead.
		if (index == 21) {
			cards.deckView.setVisibility(View.INVISIBLE);
		} else
			cards.deckView.bringToFront();
	}
}
