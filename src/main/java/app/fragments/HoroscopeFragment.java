/*
 * Shows one zodiac sign's horoscope in a day pager with sliding tabs and a row of share buttons.
 * onCreateView stores the application context, reads the sign from the "lastsignchosen" argument
 * and builds a HoroscopeData for today. onViewCreated then wires up the pager, the tabs, analytics
 * and the four share listeners. The helper classes in this package reach into its package-private
 * fields: DayPageChangeListener rewrites selectedDay and rebuilds the loader, and the share
 * listeners read context and call getShareText, which fetches remote text and decorates it with
 * the sign's symbol and hashtags.
 */
package app.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.horoscope.HoroscopeData;
import app.horoscope.RemoteConfig;
import app.horoscope.pager.HoroscopePagerAdapter;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.AnalyticsHelper;
import com.views.slidingTab.SlidingTabLayout;

import java.util.Calendar;

public class HoroscopeFragment extends Fragment
{
	/**
	 * Shared scratch calendar; each day-of-year method replaces it with a fresh instance for the
	 * current moment.
	 */
	Calendar calendar;
	/**
	 * Application context, set in onCreateView. It must be set before setHoroscopeLoader runs,
	 * because that method reads the default shared preferences through it.
	 */
	Context context;
	LinearLayout shareButtonsWrapper;
	ViewPager pager;
	int signIndex, selectedDay;
	HoroscopeData horoscopeLoader;
	AnalyticsHelper analytics;


	final int getPreviousDayOfYear()
	{
		// On the first of January the previous day belongs to the prior year, so this returns 365
		// or 366, not 0.
		calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	private void setShareListeners()
	{
		RelativeLayout relativeLayout;
		relativeLayout = (RelativeLayout)shareButtonsWrapper.findViewById(R.id.rlfacebookbuttonwrapper);
		relativeLayout.setOnClickListener (new FacebookShareListener(this));


		relativeLayout = (RelativeLayout)shareButtonsWrapper.findViewById(R.id.rltwitterbuttonwrapper);
		relativeLayout.setOnClickListener (new TwitterShareListener(this));

		relativeLayout = (RelativeLayout)shareButtonsWrapper.findViewById(R.id.rlwhatsappbuttonwrapper);
		relativeLayout.setOnClickListener (new WhatsAppShareListener(this));

		relativeLayout = (RelativeLayout)shareButtonsWrapper.findViewById(R.id.rlsharebuttonwrapper);
		relativeLayout.setOnClickListener (new AnyShareListener(this));

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_sliding, container, false);
		context = getActivity().getApplicationContext();
		signIndex = getArguments().getInt("lastsignchosen");
		selectedDay  = getTodayOfYear();
		setHoroscopeLoader(signIndex, selectedDay);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		pager = (ViewPager)view.findViewById(R.id.viewpager);
		pager.setAdapter(new HoroscopePagerAdapter(getActivity(), getArguments()));
		// Page 2 is today, matching case 2 in DayPageChangeListener. The listener is added only
		// after this call, so the initial selection fires no callback and selectedDay keeps the
		// value from onCreateView.
		pager.setCurrentItem(2);
		pager.addOnPageChangeListener(new DayPageChangeListener(this) );

		SlidingTabLayout tabs;
		tabs = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		tabs.setSmoothScrollingEnabled(true);
		tabs.setViewPager(pager, getActivity().getApplicationContext(),  "horostabtitle");
		tabs.setCustomTabColorizer(new HoroscopeTabColorizer(this));

		// AnalyticsHelper is created once per fragment instance, but initAnalytics still runs on
		// every view creation.
		if (analytics == null) analytics = new AnalyticsHelper(getActivity().getBaseContext());
		analytics.initAnalytics();

		// Order matters: setupShareWrapper assigns shareButtonsWrapper, which setShareListeners
		// then searches for the four button wrappers.
		setupShareWrapper(view);
		setShareListeners();
	}

	final void setHoroscopeLoader(int signIndex, int selectedDay) 
	{
		// Each call builds a fresh HoroscopeData, so the sign and day from the most recent call
		// win.
		horoscopeLoader = new HoroscopeData(signIndex, selectedDay, PreferenceManager.getDefaultSharedPreferences(context));
	}

	final int getNextDayOfYear()
	{
		calendar = Calendar.getInstance();
		// On the last day of the year this wraps around to 1.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	final int getTodayOfYear()
	{
		calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Falls back to the symbol plus hashtags alone when the lookup returns null or contains the
	 * no-connection title. Only real text is passed through com.tools.HoroscopeData.truncate with 180.
	 */
	String getShareText()
	{
		String horoscope = fetchHoroscope (2, horoscopeLoader.getDay());
		// Character.toChars returns a surrogate pair for code points above U+FFFF, so symbols
		// outside the basic plane still form a valid string.
		String signSymbol = new String(Character.toChars(com.tools.HoroscopeData.getSignSymbolCodePoint (signIndex)));

		// The sign name is found by resource name; for example, sign index 3 resolves the string
		// resource "zodiacsign3" in the package named by BaseLayout.packageName.
		String zodiacName = context.getString(context.getResources().getIdentifier("zodiacsign"+signIndex, "string", com.welnonex.BaseLayout.packageName));
		if (horoscope != null)
		{
			if (horoscope.contains(context.getString(R.string.noconnectiontitle)))
				horoscope = signSymbol +" #"+ zodiacName + " #" +  context.getString(R.string.HoroscopeName);
			else
			{
				horoscope =com.tools.HoroscopeData.truncate(horoscope,180);
				// The result is the symbol, a space, the truncated text, then " #" plus the sign
				// name and " #" plus the HoroscopeName string.
				horoscope = signSymbol + " " + horoscope +  " #"+ zodiacName + " #" +  context.getString(R.string.HoroscopeName);
			}
		}
		else
			horoscope = signSymbol + " #"+ zodiacName + " #" + context.getString(R.string.HoroscopeName);

		return horoscope;
	}


	String fetchHoroscope(int blobIndex, int day)
	{
		String horoscope = "";
		try {
			horoscope =  RemoteConfig.lookupValue(blobIndex, day,  context.getString(R.string.noconnectiontitle));
		} catch (Exception e) {
			// Any exception from the lookup is rethrown unchecked, so a lookup failure surfaces in
			// the share click that called getShareText.
			throw new RuntimeException(e);
		}

		return horoscope;
	}


	private void setupShareWrapper (View view)
	{
		shareButtonsWrapper = (LinearLayout) view.findViewById(R.id.llsharebuttonswrapper);
		// The height is 8% of BaseLayout.screenHeight, truncated to an int; a screen height of
		// 1920 gives 153.6, cut down to 153.
		int sharebuttonsHeight  = (int) (com.welnonex.BaseLayout.screenHeight * 0.08f);
		shareButtonsWrapper.getLayoutParams().height = sharebuttonsHeight;

	}
}
