/*
 * Posted to a title view so it runs after layout, when the line count is known; a title wrapping
 * past one line moves up one line height.
 */
package com.welnonex;

import android.view.ViewGroup;
import android.widget.TextView;

class TitleMarginAdjuster implements Runnable {

	final TextView view;
	final ViewGroup.MarginLayoutParams params;
	final TarotSelectCards cards;

	TitleMarginAdjuster(TarotSelectCards cards_, TextView v, ViewGroup.MarginLayoutParams mlp) {
		cards = cards_;
		view = v;
		params = mlp;
	}
	@Override
	public void run() {

		if (view.getLineCount() > 1) {
			params.topMargin -= view.getLineHeight();
			view.setLayoutParams(params);
		}
	}
}
