/*
 * Shows the three tarot theme cards and wires each to a ThemeSelectClick numbered 1 to 3. Back
 * presses either open the rating dialog or follow a double-press exit rule. Each resume also asks
 * RemoteConfig to check secondary blobs for the saved language, and start and stop are reported to
 * Google Analytics.
 */
package com.welnonex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.widget.TextView;
import android.widget.Toast;

import app.horoscope.RemoteConfig;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.tools.AnalyticsHelper;
import com.tools.AppFonts;
import com.tools.LanguageHelper;
import com.tools.RateDialogHelper;

public class TarotSelectTheme extends BaseLayout {

	/**
	 * Time of the latest back press in milliseconds; 0 means none yet.
	 */
	private long lastBackPressTime = 0;
	AnalyticsHelper analytics;

	private void addThemeCards() {
		for (int c = 1; c < 4; c++) {
			// Views are found by built names such as tvtarotselecttheme2 and
			// cardtarotselecttheme2, so the layout must contain all three of each.
			TextView tv = (TextView) findViewById(getResources().getIdentifier(
					"tvtarotselecttheme" + c, "id", BaseLayout.packageName));
			tv.setTypeface(AppFonts.quicksand);
			CardView cv = (CardView) findViewById(getResources()
					.getIdentifier("cardtarotselecttheme" + c, "id",
							BaseLayout.packageName));
			cv.setOnClickListener(new ThemeSelectClick(this, c));
		}
	}

	@Override
	public void onBackPressed() {
		// When the rating dialog is due, it is recorded as shown and displayed, and the press
		// neither exits nor updates lastBackPressTime.
		if (RateDialogHelper.shouldShowRateDialog(preferences)) {
			RateDialogHelper.setPopRateAlreadyShown(true, preferencesEditor);
			RateDialogHelper.showRateDialogCompact(TarotSelectTheme.this, preferencesEditor);
		} else {
			// A press within 2000 ms of the previous one exits: presses at 5000 and 6500 ms open
			// Exit, and its flags clear the existing task. A lone press only shows the toast.
			if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
				Intent exit = new Intent(this, Exit.class);
				exit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(exit);
				finish();
			} else {
				Toast.makeText(
						this,
						getResources().getString(R.string.doublebackpressmssg),
						Toast.LENGTH_SHORT).show();
			}
			// Updated on each press that reaches this branch, so the window counts from the latest
			// press.
			lastBackPressTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.act_tarotselecttheme,
				contentContainer);
		getSupportActionBar().setTitle(R.string.menutitletarot);
		if (analytics == null) {
			analytics = new AnalyticsHelper(this);
		}
		analytics.initAnalytics();
		AnalyticsHelper.tracker.setScreenName("TarotSelectTheme");
		AnalyticsHelper.tracker.sendScreenView("TarotSelectTheme");
		// The static font is created only while still null, before addThemeCards applies it.
		if (AppFonts.quicksand == null) {
			new AppFonts(this);
		}		
		addThemeCards();		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the saved languagelocale, or LanguageHelper's supported language when none is
		// saved.
		RemoteConfig.checkSecondaryBlobs(preferences.getString("languagelocale", LanguageHelper
				.getSupportedLanguage()));
		// Highlight the selected tab
		navigationView.getMenu().findItem(R.id.itemtarot).setChecked(true);
	}

	/* Google Analytics implementation */
	@Override
	protected void onStart() {
		super.onStart();
		// Report the activity start to Google Analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this); 
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this); 
	}
}
