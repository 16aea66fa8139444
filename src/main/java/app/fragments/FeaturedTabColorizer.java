/*
 * Colors the featured pager's sliding tabs with a white selection indicator and transparent
 * dividers, the same for every tab position.
 */
package app.fragments;

import android.graphics.Color;

import com.views.slidingTab.SlidingTabLayout;

class FeaturedTabColorizer implements SlidingTabLayout.TabColorizer
{
	final FeaturedFragment featuredFragment;

	FeaturedTabColorizer(FeaturedFragment featuredFragment)
	{
		this.featuredFragment = featuredFragment;
	}

	@Override
	public int getIndicatorColor(int position) {
		return Color.WHITE;
	}

	@Override
	public int getDividerColor(int position)
	{
		return Color.TRANSPARENT;
	}
}
