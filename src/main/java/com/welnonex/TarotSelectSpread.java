/*
 * Lists the spreads numbered 1 to 5. Each is inflated from card_tarotspread with an icon, a title
 * and a body looked up by name, plus a SpreadSelectClick carrying its number. The theme arrives as
 * the themeid extra, is kept in a static field, and picks the action bar title for themes 1 to 3.
 */
package com.welnonex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.tools.AnalyticsHelper;
import com.tools.AppFonts;

public class TarotSelectSpread extends BaseLayout {

	/**
	 * Static, so it outlives this instance; an intent without extras leaves the previous value in
	 * place.
	 */
	static int themeId;
	LinearLayout spreadList;
	AnalyticsHelper analytics;
	LayoutInflater inflater;

	private void addSpreadCards() {
		// c runs 1 to 5 and builds names like icon_spread3, spread3title and spread3body, so each
		// must exist in the resources.
		for (int c = 1; c < 6; c++) {
			// Inflated against spreadList without attaching, so it gets LinearLayout params; it is
			// added at the end of the loop.
			View v = inflater.inflate(R.layout.card_tarotspread, spreadList,
					false);
			// Icons are square at 12% of screen height: 1920 px gives 230.
			int spreadIconSize = (int) (BaseLayout.screenHeight * 0.12f);
			ImageView iv = (ImageView) v
					.findViewById(R.id.ivcardtarotspread);
			iv.setBackgroundResource(getResources().getIdentifier(
					"icon_spread" + c, "drawable", BaseLayout.packageName));
			iv.getLayoutParams().width = spreadIconSize;
			iv.getLayoutParams().height = spreadIconSize;
			TextView tv = (TextView) v
					.findViewById(R.id.tvcardtarotspreadtitle);
			// The int overload of setText treats the looked-up id as a string resource.
			tv.setText(getResources().getIdentifier("spread" + c + "title",
					"string", BaseLayout.packageName));
			tv = (TextView) v.findViewById(R.id.tvcardtarotspreadbody);
			tv.setText(getResources().getIdentifier("spread" + c + "body",
					"string", BaseLayout.packageName));
			tv.setTypeface(AppFonts.quicksand);
			v.setOnClickListener(new SpreadSelectClick(this, c));
			spreadList.addView(v);
		}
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (analytics == null) {
			analytics = new AnalyticsHelper(this);
		}
		analytics.initAnalytics();
		AnalyticsHelper.tracker.setScreenName("TarotSelectSpread");
		AnalyticsHelper.tracker.sendScreenView("TarotSelectSpread");
		String title = "";
		Bundle b = getIntent().getExtras();
		if (b != null) {
			themeId = b.getInt("themeid");
		}
		getLayoutInflater().inflate(R.layout.act_tarotselectspread,
				contentContainer);
		spreadList = (LinearLayout) findViewById(R.id.lltarotselectspreadwrapper);
		inflater = LayoutInflater.from(this);
		// A themeId outside 1 to 3 leaves the title empty.
		switch (themeId) {
		case 1:			
			title = getString(R.string.featuredcardtitle10);
			break;
		case 2:			
			title = getString(R.string.featuredcardtitle11);
			break;
		case 3:			
			title = getString(R.string.featuredcardtitle12);
			break;
		}
		getSupportActionBar().setTitle(title);		
		addSpreadCards();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Highlight the selected tab
		navigationView.getMenu().findItem(R.id.itemtarot).setChecked(true);
	}
}
