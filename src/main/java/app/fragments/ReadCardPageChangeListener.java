/*
 * Tracks which card of a spread the reader pages to, writing CardReadingFragment's cardIndex and
 * variant on each page selection.
 */
package app.fragments;

import android.support.v4.view.ViewPager;

class ReadCardPageChangeListener implements ViewPager.OnPageChangeListener
{

	final CardReadingFragment cardReadingFragment;

	ReadCardPageChangeListener(CardReadingFragment cardReadingFragment) 
	{
		this.cardReadingFragment = cardReadingFragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{
	}

	public void onPageSelected(int page) 
	{
		// Pages run backwards through cardIds: with spreadId 3, page 0 reads index 2 and page 2
		// reads index 0. variant is the 1-based page number.
		cardReadingFragment.cardIndex = cardReadingFragment.cardIds.get(cardReadingFragment.spreadId - 1 - page); 
		cardReadingFragment.variant =(page + 1);
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
	}

}
