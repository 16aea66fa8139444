/*
 * Screen built around the product id "isp3months" that lets a purchase switch off Splash's ad
 * loading. onCreate binds the views, calls initDrawer to build billingClient with this activity as
 * its o callback, and sends screen-view analytics. initToolbar passes the product id and "subs" to
 * billingClient.a together with this activity and logs a begin_checkout event. updateBadges sends
 * a one-item id list to billingClient.a with a RemoveAdsPurchaseListener. Results arriving in
 * a(int, List) set the shared "isp" preference, which Splash reads to skip loading ads, and then
 * start Splash.
 */
package com.welnonex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.d;
import com.android.billingclient.api.k;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.android.billingclient.api.r;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.AnalyticsHelper;
import com.tools.AppFonts;

import java.util.ArrayList;
import java.util.List;

public class RemoveAds extends BaseLayout implements o {
    TextView bodyText;
	/**
	 * Null until initDrawer runs; updateBadges and initToolbar dereference it without a check, so
	 * they must not run before onCreate has called initDrawer.
	 */
	private d billingClient;

     /**
      * Splash.checkSubscription looks for this same id in the purchase text, so changing it means
      * changing that search too.
      */
     private static final String PRODUCT_ID = "isp3months";

	AnalyticsHelper analyticsHelper;


	/**
	 * Puts the single id into a list, sets the list and the type "subs" on the r.c() builder, and
	 * hands the built object to billingClient.a with a RemoveAdsPurchaseListener for this
	 * activity.
	 */
	final void updateBadges() {
		List<String> skuList = new ArrayList<>();
		skuList.add(PRODUCT_ID);
		r.a_2 params = r.c();
		params.a(skuList);
		params.a("subs");
		billingClient.a(params.a(), new RemoveAdsPurchaseListener(this));
	}

	/**
	 * The title gets AppFonts.quicksand, so fonts must be prepared first; clicks on the button go
	 * to a RemoveAdsClickListener that holds this activity.
	 */
	private void findBadgeViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tvremoveadstitle);
		tvTitle.setTypeface(AppFonts.quicksand);
		bodyText = (TextView) findViewById(R.id.tvremoveadsbody);
		TextView tvButton = (TextView) findViewById(R.id.tvremoveadsbutton);
		tvButton.setOnClickListener(new RemoveAdsClickListener(this));
	}

    public void initDrawer(){
        d.a_2 builder = d.a(RemoveAds.this);
		builder.a(RemoveAds.this);
        billingClient = builder.a();
		// After the client is built, a is called on it with a BillingListener for this activity;
		// every other use of billingClient in this class comes after this assignment.
		billingClient.a(new BillingListener(this));
    }
	public void initToolbar(){
		// Builds a k object from the product id and "subs", then passes it with this activity to
		// billingClient.a.
		k.a_2 params = k.h();
		params.a(PRODUCT_ID);
		params.b("subs");
		k params2 = params.a();
		billingClient.a(this, params2);

		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "removeAds starting checkout");
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, PRODUCT_ID);
		// When preferences is null, the LEVEL parameter (the session count) is left out of the
		// begin_checkout event rather than failing.
		if(preferences!=null)
			bundle.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(preferences.getInt("numsessions", 0)));
		analytics.logEvent("begin_checkout", bundle);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.act_removeads, contentContainer);
		// Fonts are handled before findBadgeViews, which applies the quicksand typeface to the
		// title.
		if(AppFonts.quicksand==null)
			new AppFonts(this);
		findBadgeViews();
        initDrawer();
		if(analyticsHelper==null)
			analyticsHelper = new AnalyticsHelper(this);
		analyticsHelper.initAnalytics();
		AnalyticsHelper.tracker.setScreenName("RemoveAds");
		AnalyticsHelper.tracker.sendScreenView("RemoveAds");

		getSupportActionBar().setTitle(R.string.menutitleremoveads);
	}
	@Override
	public void onStart() {
		super.onStart();
		// Start and stop reports to GoogleAnalytics are paired across onStart and onStop for
		// activity tracking.
		com.google.android.gms.analytics.GoogleAnalytics.getInstance((Context) this).reportActivityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
        com.google.android.gms.analytics.GoogleAnalytics.getInstance((Context) this).reportActivityStop(this);
	}

	@Override
	public void a(int responseCode, List<n> purchases) {
		// Only response code 0 with a non-null list is acted on; any other code or a null list
		// leaves preferences untouched and stays on this screen.
		if (responseCode == 0
				&& purchases != null) {
			for (n purchase : purchases) {
					// Runs once per list entry, so two entries write "isp" twice, log two
					// ecommerce_purchase events and start Splash twice. Once committed,
					// Splash.shouldShowInterstitial and shouldShowBanner both return false.
					preferencesEditor.putBoolean("isp", true);
                	preferencesEditor.commit();
					FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
					Bundle bundle = new Bundle();
					bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "removeAds successful purchase");
					bundle.putString(FirebaseAnalytics.Param.ITEM_ID, PRODUCT_ID);
					if(preferences!=null)
						bundle.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(preferences.getInt("numsessions", 0)));
					analytics.logEvent("ecommerce_purchase", bundle);

					Intent intent = new Intent(this, Splash.class);
					// If a Splash is already in the task, the activities above it are cleared.
					// Splash reads the new "isp" value when it next runs onCreate.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
            }
		}
	}
}
