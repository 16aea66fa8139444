/*
 * Activity hosting a CardReadingFragment. onCreate records the visit, reads the theme and spread
 * from the launching intent, and collects one stored card id per spread position. On first
 * creation it places the fragment, with those values, into R.id.container. Clearing showbadgetarot
 * and storing today's day of year gives Splash.setBadgeFlags the date it later compares against.
 */
package com.welnonex;

import android.app.FragmentTransaction;
import android.os.Bundle;

import app.fragments.CardReadingFragment;
import app.horoscope.CardStyleHelper;
import app.horoscope.DefaultCardPick;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.AnalyticsHelper;
import com.tools.LanguageHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class TarotReadCard extends BaseLayout {
	CardReadingFragment tarotFragment;
	Bundle fragmentArgs;
	/**
	 * Both stay 1 when the intent has no extras; spreadId also sets how many "lc" preferences are
	 * read into cardIds.
	 */
	int themeId=1;
    int spreadId=1;
	FragmentTransaction fragmentTransaction;
    ArrayList<Integer> cardIds;
	AnalyticsHelper analyticsHelper;

	/**
	 * cardIds must be filled before this runs; replace swaps out any fragment already in
	 * R.id.container.
	 */
	private void showTarotFragment() {
		fragmentTransaction = getFragmentManager().beginTransaction();
		tarotFragment = new CardReadingFragment();

		fragmentArgs = new Bundle();
		fragmentArgs.putString("languagelocale", preferences.getString("languagelocale", LanguageHelper.getSupportedLanguage()));
		fragmentArgs.putInt("themeid", themeId);
		fragmentArgs.putInt("spreadid", spreadId);
		fragmentArgs.putIntegerArrayList("cardsids", cardIds);
		fragmentArgs.putString("currentcardstyle", preferences.getString("currentcardstyle", CardStyleHelper.getDefaultStyle()));

		tarotFragment.setArguments(fragmentArgs);
		fragmentTransaction.replace(R.id.container, tarotFragment);
		fragmentTransaction.commit();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(analyticsHelper==null)
			analyticsHelper = new AnalyticsHelper(this);
		analyticsHelper.initAnalytics();
		AnalyticsHelper.tracker.setScreenName("TarotReadCard");
		AnalyticsHelper.tracker.sendScreenView("TarotReadCard");
		preferencesEditor.putBoolean("showbadgetarot", false);
		Calendar cal = Calendar.getInstance();
		int dayofyear = cal.get(Calendar.DAY_OF_YEAR);
		preferencesEditor.putInt("dayofyearoflastconsulting", dayofyear);
		preferencesEditor.commit();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 for a missing key, so extras without "spreadid" give
			// spreadId 0 and an empty card list.
			themeId = bundle.getInt("themeid");
            spreadId = bundle.getInt("spreadid");
		}
		cardIds = new ArrayList<Integer>();
		int curindex = 0;
		// card at index i is stored under the key "lc" + (i + 1)
		while (curindex < spreadId) {
			// Java evaluates the index argument before the key, so with spreadId 3 the calls are
			// add(0, lc1), add(1, lc2) and add(2, lc3). Any key never stored yields
			// DefaultCardPick.cardId.
			cardIds.add(curindex, preferences.getInt("lc" + ++curindex, DefaultCardPick.cardId));
		}
		// On recreation the fragment manager restores the existing fragment, so a new one is added
		// only when there is no saved state.
		if (savedInstanceState == null)
			showTarotFragment();
		getSupportActionBar().setTitle(R.string.readcardtitle);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checks the tarot menu item each time the screen returns to the foreground.
		navigationView.getMenu().findItem(R.id.itemtarot).setChecked(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
