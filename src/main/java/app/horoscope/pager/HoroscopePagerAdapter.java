/*
 * Builds the four pages of a horoscope pager: page 0 lists fixed facts about the chosen sign, and
 * pages 1, 2 and 3 show horoscope cards for yesterday, today and tomorrow. Each instantiateItem
 * call reads the sign from the Bundle, works out a day of year, and rebuilds the shared data field
 * through loadData. It then inflates a layout and fills it from string resources looked up by name
 * and from RemoteConfig. Star ratings and theme icons appear through delayed tasks posted on
 * Handlers and built with this adapter. The fields data, ratings, starImages and horoscopeWrapper
 * always reflect whichever page was instantiated last, not necessarily the visible one.
 */
package app.horoscope.pager;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.horoscope.HoroscopeData;
import app.horoscope.RemoteConfig;
import app.horoscope.ZodiacData;
import app.horoscope.ZodiacSigns;
import com.welnonex.AppFlags;
import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tools.AppFonts;

import java.util.Calendar;

public class HoroscopePagerAdapter extends PagerAdapter {

	Context context;
	Bundle args;
	/**
	 * Fixed page layout: index 0 is sign details, 1 yesterday, 2 today, 3 tomorrow.
	 */
	private final int pageCount = 4;
	/**
	 * Replaced on every instantiateItem, so bindStarRatings and bindAffinities read the
	 * HoroscopeData loaded for the page currently being built.
	 */
	HoroscopeData data;
	String language = "en";
	Boolean loading = false, refreshing = false;
	ImageView[] starImages;
	public ViewGroup horoscopeWrapper;
	/**
	 * Must match the number of numbered card, body and theme-icon ids in the layout, because
	 * getIdentifier returns 0 for a missing name and findViewById then yields null.
	 */
	int cardCount = 6;
	/**
	 * Overwritten with a fresh instance by each of the three day helpers.
	 */
	Calendar calendar;
	int[] ratings;

	/**
	 * args must be non-null; the language is read but the pages below never use it.
	 */
	public HoroscopePagerAdapter(Context context, Bundle args) {
		this.context = context;
		this.args = args;
		language = args.getString("languagelocale");
		// AppFonts is constructed only while its quicksand typeface is still null; every page
		// reads its typefaces from the AppFonts static fields.
		if (AppFonts.quicksand == null)
			new AppFonts(context);
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object == view;
	}

	/**
	 * POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
	 * notifyDataSetChanged, so all pages are rebuilt from fresh data.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v1;
		refreshing = false;
		// Bundle.getInt returns 0 when the key is absent; the value is appended to resource names,
		// so sign 3 reads "zodiacperiod3", "traits3" and so on.
		int signChosen = args.getInt("lastsignchosen");
		if (position == 0) { // sign details
			// Page 0 still loads today's data so that the shared data field is set, even though
			// its rows come mostly from resources.
			int day = todayDay();
			loadData(signChosen, day);
			View v = LayoutInflater.from(context).inflate(
					R.layout.frag_horossigndetails, container, false);
			LinearLayout llhorossigndetailswrapper = (LinearLayout) v
					.findViewById(R.id.llhorossigndetailswrapper);

			// Six detail rows: rows 0, 1 and 3 show per-sign text, while rows 2, 4 and 5 hide the
			// text and show an element, planet or quality icon with its name in parentheses.
			for (int i = 0; i < 6; i++) {
				View horosSignDetails = LayoutInflater.from(context).inflate(
						R.layout.inc_signdetails, null, false);
				llhorossigndetailswrapper.addView(horosSignDetails);
				TextView tvhorosdetailstitle = (TextView) horosSignDetails
						.findViewById(R.id.tvhorosdetailstitle);
				// Titles come from "horossigndetails0" to "horossigndetails5"; a missing name
				// gives id 0, and getString(0) throws Resources.NotFoundException.
				tvhorosdetailstitle.setText(context.getString(context
						.getResources().getIdentifier("horossigndetails" + i,
								"string", BaseLayout.packageName)));
				TextView tvhorosdetailsbody = (TextView) horosSignDetails
						.findViewById(R.id.tvhorosdetailsbody);
				tvhorosdetailsbody.setTypeface(AppFonts.quicksand);
				TextView tvhorosdetailsbody2 = (TextView) horosSignDetails
						.findViewById(R.id.tvhorosdetailsbody2);
				tvhorosdetailsbody2.setTypeface(AppFonts.quicksand);
				ImageView ivhorosdetailsbody = (ImageView) horosSignDetails
						.findViewById(R.id.ivhorosdetailsbody);
				switch (i) {
				case 0: // zodiac period
					tvhorosdetailsbody.setText(context.getString(context
							.getResources().getIdentifier("zodiacperiod"
									+ signChosen, "string",
									BaseLayout.packageName)));
					ivhorosdetailsbody.setVisibility(View.GONE);
					break;
				case 1: // traits
					tvhorosdetailsbody.setText(context.getString(context
							.getResources().getIdentifier(
									"traits" + signChosen, "string",
									BaseLayout.packageName)));
					ivhorosdetailsbody.setVisibility(View.GONE);
					break;
				case 2:
					tvhorosdetailsbody.setVisibility(View.GONE);
					ivhorosdetailsbody.setBackgroundResource(ZodiacData
							.elementIcon(signChosen));
					tvhorosdetailsbody2.setText("("
							+ context.getString(ZodiacData.elementName(signChosen)) + ")");
					break;
				case 3: // number
					tvhorosdetailsbody.setText(context.getString(context
							.getResources()
							.getIdentifier("signdetailsnumber" + signChosen,
									"string", BaseLayout.packageName)));
					ivhorosdetailsbody.setVisibility(View.GONE);
					break;
				case 4:
					tvhorosdetailsbody.setVisibility(View.GONE);
					ivhorosdetailsbody.setBackgroundResource(ZodiacData
							.planetIcon(signChosen));
					tvhorosdetailsbody2.setText("("
							+ context.getString(ZodiacData.planetName(signChosen)) + ")");
					break;
				case 5:
					tvhorosdetailsbody.setVisibility(View.GONE);
					ivhorosdetailsbody.setBackgroundResource(ZodiacData
							.qualityIcon(signChosen));
					tvhorosdetailsbody2.setText("("
							+ context.getString(ZodiacData.qualityName(signChosen)) + ")");
					break;
				}
			}
			showZodiacFact(v, signChosen);
			container.addView(v);
			v1 = v;
		} else {
			int day;
			// Maps the page to a day of year; on 1 January, yesterdayDay returns 365 or 366 (31
			// December of the prior year), not 0.
			switch (position) {
			case 1:
				day = yesterdayDay();
				break;
			case 2:
				day = todayDay();
				break;
			case 3:
				day = tomorrowDay();
				break;
			default:
				day = todayDay();
				break;
			}

			loadData(signChosen, day);

			View v = LayoutInflater.from(context).inflate(
					R.layout.frag_horoscontent, container, false);

			horoscopeWrapper = (ViewGroup) v.findViewById(R.id.llfraghoroswrapper);
			TextView tvfraghorostitle = (TextView) v.findViewById(R.id.tvfraghorostitle);
			// The title and refresh button start hidden; the refresh button is shown again only in
			// the offline branch below.
			tvfraghorostitle.setVisibility(View.GONE);
			// refresh button
			LinearLayout llhorosrefresh = (LinearLayout) v
					.findViewById(R.id.llhorosrefresh);
			llhorosrefresh.setVisibility(View.GONE);
			ImageView ivhorosrefresh = (ImageView) v
					.findViewById(R.id.ivhorosrefresh);

			// ratings and sign - not on TOMORROW (3) or YESTERDAY (1)
			if (position == 1 || position == 3) {
				LinearLayout llstarrating = (LinearLayout) v
						.findViewById(R.id.llstarrating);
				llstarrating.setVisibility(View.GONE);
				ImageView ivSign = (ImageView) v.findViewById(R.id.ivsign);
				ivSign.setVisibility(View.GONE);
				CardView cardaffinities = (CardView) v
						.findViewById(R.id.cardaffinities);
				cardaffinities.setVisibility(View.GONE);
			}

			animateThemeIcons(v);

			// zodiac fact
			if (position == 2)
				showZodiacFact(v, signChosen);
			else
				hideZodiacFact(v);

			// each card
			for (int i = 0; i < cardCount; i++) {
				TextView tvcardhorostitle = (TextView) v
						.findViewById(context.getResources().getIdentifier(
								"tvcardhorostitle" + i, "id",
								BaseLayout.packageName));
				tvcardhorostitle.setText(context.getString(context
						.getResources().getIdentifier("horoscardtitle" + i,
								"string", BaseLayout.packageName)));
				tvcardhorostitle.setTextColor(context.getResources().getColor(
						R.color.darkdarkgrey));
				TextView tvcardhorosbody = (TextView) v
						.findViewById(context.getResources().getIdentifier(
								"tvcardhorosbody" + i, "id",
								BaseLayout.packageName));
				tvcardhorosbody.setTypeface(AppFonts.quicksand);
				tvcardhorosbody.setTextColor(context.getResources().getColor(
						R.color.darkdarkgrey));
				// Card i shows text entry i + 2, except the last card, which shows entry 1: cards
				// 0 to 5 read entries 2, 3, 4, 5, 6, 1.
				int textEntry = i + 2;
				if (i == cardCount - 1)
					textEntry = 1;
				tvcardhorosbody.setText(getHoroscopeText(textEntry, data.getDay()));
				final FrameLayout cardhoros = (CardView) v
						.findViewById(context.getResources().getIdentifier(
								"cardhoros" + i, "id", BaseLayout.packageName));
				// Cards 0, 1, 4 and 5 are tagged "lsh" and cards 2 and 3 "cmh"; the listener
				// receives the tag, the card index and the sign.
				final String what = i == 0 || i == 1 ? "lsh" : i == 2 ? "cmh"
						: i == 3 ? "cmh" : "lsh";
				cardhoros.setOnClickListener(new LinkClickListener(this, i,
						signChosen,
						what));
				// hide some cards on TOMORROW or YESTERDAY
				if (position == 1 || position == 3)
					if (i == 1 || i == 3 || i == 5)
						cardhoros.setVisibility(View.GONE);
			}

			// connection check
			if (RemoteConfig.getBlob(2) ==  null) { // not connected
				LinearLayout llstarrating = (LinearLayout) v
						.findViewById(R.id.llstarrating);
				llstarrating.setVisibility(View.GONE);
				ImageView ivSign = (ImageView) v.findViewById(R.id.ivsign);
				ivSign.setVisibility(View.GONE);
				CardView cardaffinities = (CardView) v
						.findViewById(R.id.cardaffinities);
				cardaffinities.setVisibility(View.GONE);
				llhorosrefresh.setVisibility(View.VISIBLE);

				llhorosrefresh.setOnClickListener(new RefreshClickListener(this, v,
						llhorosrefresh, position, signChosen, ivhorosrefresh));
			}
			else if(position == 2) {
				// show star rating
				LinearLayout llstarrating = (LinearLayout) v.findViewById(R.id.llstarrating);
				llstarrating.setVisibility(View.VISIBLE);
				bindStarRatings(v);
				
				// show sign icon
				ImageView ivSign = (ImageView) v.findViewById(R.id.ivsign);
				ivSign.setVisibility(View.VISIBLE);
				setSignIcon(v, signChosen);
				
				//show affinity card
				CardView cardaffinities = (CardView) v.findViewById(R.id.cardaffinities);
				cardaffinities.setVisibility(View.VISIBLE);
				bindAffinities(v);
			}
			
			container.addView(v);
			v1 = v;
		}
		return v1;
	}
	
	/**
	 * Each call replaces data with a HoroscopeData built from the default SharedPreferences.
	 */
	private void loadData(int sign, int day) {
		data = new HoroscopeData(sign, day, PreferenceManager.getDefaultSharedPreferences(context));
	}

	/**
	 * Steps back one calendar day from now, so year boundaries are handled by Calendar.
	 */
	private int yesterdayDay() {
		calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	private int todayDay() {
		calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	private int tomorrowDay() {
		calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, +1);

		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

	/**
	 * Passes the no-connection title as the third lookup argument; any lookup exception is
	 * rethrown unchecked, so it aborts building the page.
	 */
	String getHoroscopeText(int index, int day) {
		String horoscopeText = "";
		try {
			horoscopeText = RemoteConfig.lookupValue(index,
					day, context.getString(R.string.noconnectiontitle));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return horoscopeText;
	}

	/**
	 * Ratings 0 to 5 select stars0 to stars5; any other value clears the background.
	 */
	void setStarImage(ImageView ivStarRating, int qty) {
		switch (qty) {
		case 0:
			ivStarRating.setBackground(context.getResources().getDrawable(
					R.drawable.stars0));
			break;
		case 1:
			ivStarRating.setBackground(context.getResources().getDrawable(
					R.drawable.stars1));
			break;
		case 2:
			ivStarRating.setBackground(context.getResources().getDrawable(
					R.drawable.stars2));
			break;
		case 3:
			ivStarRating.setBackground(context.getResources().getDrawable(
					R.drawable.stars3));
			break;
		case 4:
			ivStarRating.setBackground(context.getResources().getDrawable(
					R.drawable.stars4));
			break;
		case 5:
			ivStarRating.setBackground(context.getResources().getDrawable(
					R.drawable.stars5));
			break;
		default:
			ivStarRating.setBackground(null);
			break;
		}
	}

	/**
	 * Each theme icon starts INVISIBLE and gets a task at 1800 + i × 500 ms, so icon 0 fires at
	 * 1800 ms and icon 5 at 4300 ms. The posts are not cancelled when the page is destroyed.
	 */
	private void animateThemeIcons(View view) {
		for (int i = 0; i < cardCount; i++) {
			int index = context.getResources().getIdentifier(
					"ivhorostheme" + i, "id", BaseLayout.packageName);
			ImageView ivHorosTheme = (ImageView) view.findViewById(index);
			ivHorosTheme.setVisibility(View.INVISIBLE);
			new Handler().postDelayed(new ImageUpdateTask(this, ivHorosTheme),
					1800 + i * 500);
		}
	}

	/**
	 * Scales from 0 to full size over 500 ms; overshoot tension 2 makes the icon briefly grow past
	 * full size before settling.
	 */
	void animateIn(ImageView ivHorosTheme) {
		try {
			ivHorosTheme.setScaleX(0f);
			ivHorosTheme.setScaleY(0f);
			ivHorosTheme.setVisibility(View.VISIBLE);
			PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
					"scaleX", 1f);
			PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY",
					1f);
			ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
					ivHorosTheme, pvhX, pvhY);
			animator.setInterpolator(new OvershootInterpolator(2f));
			animator.setDuration(500);
			animator.start();

		} catch (ArrayIndexOutOfBoundsException ex) {
			Log.i(AppFlags.tag, "Exception: animateIvHorosTheme : "
					+ ex.toString());
		}
	}

	/**
	 * affs needs at least two entries, and each must be a valid index into both the localized
	 * sign-name list and the sign-icon list.
	 */
	final void bindAffinities(View view) {
		final int[] affs = data.getAffinitySigns();
		// 0
		final TextView tvaffinitytitle0 = (TextView) view.findViewById(R.id.tvaffinitytitle0);
		tvaffinitytitle0.setTypeface(AppFonts.quicksand);
		final TextView tvaffinitysigntitle0 = (TextView) view.findViewById(R.id.tvaffinitysigntitle0);
		tvaffinitysigntitle0.setText(ZodiacSigns.localizedSignNames(context).get(affs[0]));
		tvaffinitysigntitle0.setTypeface(AppFonts.quicksand);
		final TextView tvaffinitypercent0 = (TextView) view.findViewById(R.id.tvaffinitypercent0);
		tvaffinitypercent0.setText(data.getFirstAffinityPercent() + "%");
		final ImageView ivaffinity0 = (ImageView) view.findViewById(R.id.ivaffinity0);
		ivaffinity0.setBackground(context.getResources().getDrawable(
				ZodiacSigns.signIconIds().get(affs[0])));

		// 1
		final TextView tvaffinitytitle1 = (TextView) view.findViewById(R.id.tvaffinitytitle1);
		tvaffinitytitle1.setTypeface(AppFonts.quicksand);
		final TextView tvaffinitysigntitle1 = (TextView) view
				.findViewById(R.id.tvaffinitysigntitle1);
		tvaffinitysigntitle1.setText(ZodiacSigns.localizedSignNames(context).get(affs[1]));
		tvaffinitysigntitle1.setTypeface(AppFonts.quicksand);
		final TextView tvaffinitypercent1 = (TextView) view.findViewById(R.id.tvaffinitypercent1);
		tvaffinitypercent1.setText(data.getSecondAffinityPercent() + "%");
		final ImageView ivaffinity1 = (ImageView) view.findViewById(R.id.ivaffinity1);
		ivaffinity1.setBackground(context.getResources().getDrawable(
				ZodiacSigns.signIconIds().get(affs[1])));
		
		CardView cardaffinities = (CardView) view.findViewById(R.id.cardaffinities);
		// Tapping the affinity card hands this adapter to SignClickListener.
		cardaffinities.setOnClickListener(new SignClickListener(this));
	}

	void setSignIcon(View view, int selectedSign) {
		final ImageView ivSign = (ImageView) view.findViewById(R.id.ivsign);
		// selectedSign is used directly as an index into the sign-icon list.
		int icon = ZodiacSigns.signIconIds().get(selectedSign);
		ivSign.setBackgroundResource(icon);
	}

	/**
	 * Needs at least five ratings, one per star row; starImages is replaced on every call.
	 */
	final void bindStarRatings(View view) {
		ratings = data.getStarRatings();

		starImages = new ImageView[5];
		final TextView tvstarrating0 = (TextView) view.findViewById(R.id.tvstarrating0);
		final TextView tvstarrating1 = (TextView) view.findViewById(R.id.tvstarrating1);
		final TextView tvstarrating2 = (TextView) view.findViewById(R.id.tvstarrating2);
		final TextView tvstarrating3 = (TextView) view.findViewById(R.id.tvstarrating3);
		final TextView tvstarrating4 = (TextView) view.findViewById(R.id.tvstarrating4);
		tvstarrating0.setTypeface(AppFonts.quicksand);
		tvstarrating1.setTypeface(AppFonts.quicksand);
		tvstarrating2.setTypeface(AppFonts.quicksand);
		tvstarrating3.setTypeface(AppFonts.quicksand);
		tvstarrating4.setTypeface(AppFonts.quicksand);
		starImages[0] = (ImageView) view.findViewById(R.id.ivstarrating0);
		starImages[1] = (ImageView) view.findViewById(R.id.ivstarrating1);
		starImages[2] = (ImageView) view.findViewById(R.id.ivstarrating2);
		starImages[3] = (ImageView) view.findViewById(R.id.ivstarrating3);
		starImages[4] = (ImageView) view.findViewById(R.id.ivstarrating4);

		int delay = 170;
		// Each row resets to stars0, then posts one task per step j from 0 to ratings[i] inclusive
		// at j × 170 + 400 + i × 300 ms. For example, ratings[1] = 3 posts at 700, 870, 1040 and
		// 1210 ms. A negative rating posts nothing.
		for (int i = 0; i < 5; i++) {
			setStarImage(starImages[i], 0);
			for (int j = 0; j <= ratings[i]; j++) {
				new Handler().postDelayed(new UpdateTask(this, i, j),
						j * delay + 400 + (i * 300));
			}
		}
	}

	/**
	 * Shows the fact wrapper but hides its title and body, leaving only the share prompt in the
	 * journal typeface; unlike the tarot version, no shimmer is started here.
	 */
	private void showZodiacFact(View view, int selectedSign) {
		LinearLayout wrapper = (LinearLayout) view
				.findViewById(R.id.llzodiacfactwrapper);
		wrapper.setVisibility(View.VISIBLE);
		TextView tvzodiacfacttitle = (TextView) view
				.findViewById(R.id.tvbottomzodiacfacttitle);
		tvzodiacfacttitle.setVisibility(View.GONE);
		TextView tvbottomzodiacfactsbody = (TextView) view
				.findViewById(R.id.tvbottomzodiacfactsbody);
		tvbottomzodiacfactsbody.setVisibility(View.GONE);
		ShimmerTextView tvbottomzodiacfactpleaseshare = (ShimmerTextView) view
				.findViewById(R.id.stvbottomzodiacfactpleaseshare);
		tvbottomzodiacfactpleaseshare.setTypeface(AppFonts.journal);
		tvbottomzodiacfactpleaseshare.setTextColor(context.getResources()
				.getColor(R.color.darkdarkgrey));
		tvbottomzodiacfactpleaseshare.setText(context
				.getString(R.string.zodiacfactpleaseshare));
	}

	private void hideZodiacFact(View view) {
		LinearLayout llzodiacfactwrapper = (LinearLayout) view
				.findViewById(R.id.llzodiacfactwrapper);
		llzodiacfactwrapper.setVisibility(View.GONE);
	}

}
