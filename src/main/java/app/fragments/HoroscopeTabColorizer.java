/*
 * Colors the horoscope day tabs with a white selection indicator and transparent dividers, the
 * same for every tab position.
 */
package app.fragments;

import android.graphics.Color;

import com.views.slidingTab.SlidingTabLayout;

class HoroscopeTabColorizer implements SlidingTabLayout.TabColorizer
{

	final HoroscopeFragment horoscopeFragment;

	HoroscopeTabColorizer(HoroscopeFragment horoscopeFragment)
	{
		this.horoscopeFragment = horoscopeFragment;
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
