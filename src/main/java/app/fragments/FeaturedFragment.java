/*
 * Shows a featured-content pager with sliding tabs, reusing the frag_sliding layout but hiding its
 * share wrapper. FeaturedPagerAdapter gets the fragment's arguments as given, and the pager opens
 * on page 0. The tabs take their titles by the "featuredtabtitle" key and their colors from
 * FeaturedTabColorizer.
 */
package app.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.horoscope.pager.FeaturedPagerAdapter;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.views.slidingTab.SlidingTabLayout;

public class FeaturedFragment extends Fragment
{
	ViewPager pager;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	   return inflater.inflate(R.layout.frag_sliding, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
	   pager = (ViewPager)view.findViewById(R.id.viewpager);
	   pager.setAdapter(new FeaturedPagerAdapter(getActivity(), getArguments()));
	   pager.setCurrentItem(0);
		SlidingTabLayout tabs;
		tabs = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		tabs.setSmoothScrollingEnabled(true);
		tabs.setViewPager(pager, getActivity().getApplicationContext(),  "featuredtabtitle");

		tabs.setCustomTabColorizer( new FeaturedTabColorizer(this));

		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llsharewrapper);
		// GONE also removes the wrapper from layout, so it takes no space, unlike INVISIBLE.
		linearLayout.setVisibility(View.GONE);
	}



}
