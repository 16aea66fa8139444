/*
 * Starts a deal only when cards are unlocked, no deal is running and positions remain unfilled;
 * setting dealInProgress makes further taps do nothing until the deal ends.
 */
package com.welnonex;

import android.view.View;

class ShuffleClickListener implements View.OnClickListener {
	final TarotSelectCards cards;	
	ShuffleClickListener(TarotSelectCards cards_) {
		cards = cards_;
	}
	@Override
	public void onClick(View v) {
		if (!cards.cardsLocked && !cards.dealInProgress
				&& cards.currentCardIndex <= cards.spreadId) {
			cards.dealCards();
			cards.dealInProgress = true;
		}		
	}	
}
