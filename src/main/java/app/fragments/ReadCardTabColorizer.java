/*
 * Colors the card-reading tabs with a white selection indicator and transparent dividers, the same
 * for every tab position.
 */
package app.fragments;

import android.graphics.Color;

import com.views.slidingTab.SlidingTabLayout;

class ReadCardTabColorizer implements SlidingTabLayout.TabColorizer
{

	final CardReadingFragment cardReadingFragment;

	ReadCardTabColorizer(CardReadingFragment cardReadingFragment) 
	{
		this.cardReadingFragment = cardReadingFragment;
	}
	
	
	@Override
	public int getIndicatorColor(int position) 
	{
		return Color.WHITE;
	}
	
	@Override
	public int getDividerColor(int position) 
	{
		return Color.TRANSPARENT;
	}

}
