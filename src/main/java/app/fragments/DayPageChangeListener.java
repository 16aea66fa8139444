/*
 * Keeps HoroscopeFragment's selected day in step with the day pager. Pages 1, 2 and 3 map to
 * yesterday, today and tomorrow as day-of-year numbers, and every selection rebuilds the
 * fragment's HoroscopeData for the current sign and that day.
 */
package app.fragments;

import android.support.v4.view.ViewPager;

class DayPageChangeListener implements ViewPager.OnPageChangeListener
{

	final HoroscopeFragment horoscopeFragment;

	DayPageChangeListener(HoroscopeFragment horoscopeFragment)
	{
		this.horoscopeFragment = horoscopeFragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// Page 2 is the page HoroscopeFragment opens on; any other position leaves selectedDay
		// unchanged but still rebuilds the loader below.
		switch (position)
		{
			case 1 :
				horoscopeFragment.selectedDay  = horoscopeFragment.getPreviousDayOfYear();
				break;
			case 2 :
				horoscopeFragment.selectedDay  = horoscopeFragment.getTodayOfYear();
				break;
			case 3 :
				horoscopeFragment.selectedDay  = horoscopeFragment.getNextDayOfYear();
				break;
		}

		horoscopeFragment.setHoroscopeLoader(horoscopeFragment.signIndex, horoscopeFragment.selectedDay);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

}
