/*
 * Runs when a dealt card has finished returning to the deck. It removes the temporary card view
 * and releases its bitmap. When the last card lands, it clears dealInProgress and restores the
 * shuffle button.
 */
package com.welnonex;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

class RevealAnimationListener implements Animator.AnimatorListener {
	final int index;
	final TarotSelectCards cards;
	final ImageView view;

	RevealAnimationListener(TarotSelectCards cards_, int index_, ImageView cardView) {
		cards = cards_;
		index = index_;
		view = cardView;
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		// Index 20 shows the deck again before card 21 returns, because DealAnimationListener hid
		// the deck when card 21 started.
		if (index == 20) {
			cards.deckView.setVisibility(View.VISIBLE);
			cards.deckView.bringToFront();
		}
		cards.cardArea.removeView(view);
		view.setImageBitmap(null);
		view.destroyDrawingCache();
		if (index == 21) {
			cards.dealInProgress = false;
			cards.shuffleButton.setClickable(true);
			cards.shuffleButton.getBackground().setAlpha(255);
			cards.shuffleButton.setTextColor(Color.DKGRAY);
		}
	}
	
	@Override
	public void onAnimationCancel(Animator arg0) {		
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {		
	}

	@Override
	public void onAnimationStart(Animator arg0) {
	}
}
