/*
 * Launch activity: it counts the session, conditionally loads interstitials, refreshes badge flags
 * and starts analytics, invite and billing setup, then posts a delayed SplashAdRunnable. onCreate
 * raises "numsessions" before shouldShowInterstitial and setBadgeFlags read it. Both ad checks
 * depend on the "isp" preference that RemoveAds and checkSubscription write.
 * startConnectionBilling must create billingclient before checkSubscription can use it, and
 * openNextScreen picks the next activity from "lastsignchosen" and finishes this one.
 */
package com.welnonex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.horoscope.RemoteConfig;
import app.ui.screen.ScreenUtils;
import com.android.billingclient.api.d;
import com.android.billingclient.api.n;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i;
import com.google.android.gms.analytics.e;
import com.google.android.gms.appinvite.a_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.AdsInitializer;
import com.tools.AnalyticsHelper;
import com.tools.AppFonts;
import com.tools.InterstitialLoader;
import com.tools.LanguageHelper;
import com.tools.NotificationSettings;
import com.tools.RateDialogHelper;

import java.util.Calendar;

public class Splash extends android.support.v7.app.AppCompatActivity {
	i interstitialAd;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Built in initAppInvite; onStart calls a() on it, and onStop calls b() only when d() is true.
	 * Both steps are skipped while it is null.
	 */
	com.google.android.gms.common.api.d apiClient;
	/**
	 * Assigned by startConnectionBilling; checkSubscription dereferences it without a check, so
	 * that call must come first.
	 */
	private d billingclient;
	AnalyticsHelper analyticsHelper;
	int launchCount=0;

	private FirebaseAnalytics analytics;
	/**
	 * True only when AppFlags.showBanner is off, this is at least the second session and "isp" is
	 * unset. onCreate bumps the count first, so the first launch sees 1 and loads no interstitial,
	 * while the second sees 2 and may.
	 */
	final Boolean shouldShowInterstitial(){
		return (!AppFlags.showBanner&&prefs.getInt("numsessions", 0)>1&&!prefs.getBoolean("isp", false));
	}

	/**
	 * True when AppFlags.showRewarded is false and "isp" is unset; onCreate then constructs an
	 * InterstitialLoader with interstitial2id.
	 */
	private Boolean shouldShowBanner(){
		return (!AppFlags.showRewarded)&&!prefs.getBoolean("isp", false);
	}

	private void initBilling(){
		startConnectionBilling();
	}

	private void initAppInvite(){
		// apiClient is kept in a field so that onStart and onStop can act on it after this setup.
		com.google.android.gms.common.api.d.a_2 builder =  new com.google.android.gms.common.api.d.a_2(this);
		builder.a(a_2.c);
		apiClient = builder.a();
		a_2.d.a(apiClient, this, false).a(new InviteResultListener(this));
	}

	final void openNextScreen(){
		Intent landingIntent;
		// 888 is the default returned when "lastsignchosen" was never stored, so without a saved
		// value HorosSelectSign opens; otherwise HorosContent opens.
		if (prefs.getInt("lastsignchosen", 888)==888)
		    landingIntent = new Intent(this, HorosSelectSign.class);
		else
			landingIntent = new Intent(this, HorosContent.class);

		landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(landingIntent);
		// Finishing removes the splash, so Back from the landing screen does not return here.
		finish();
	}

	private void setBadgeFlags(){
		Calendar cal = Calendar.getInstance();
		int realdayofyear = cal.get(Calendar.DAY_OF_YEAR);
		// Badges turn on for the first session, or when the stored last-consulting day is earlier
		// than today. The default is today, so an unset value never triggers this; for example,
		// stored 40 and today 41 turns them on. TarotReadCard writes that stored day.
		if (prefs.getInt("numsessions", 0)==1||prefs.getInt("dayofyearoflastconsulting", realdayofyear)<realdayofyear) {
			prefsEditor.putBoolean("showbadgehoros", true);
			prefsEditor.putBoolean("showbadgezodiacfacts", true);
			prefsEditor.putBoolean("showbadgetarot", true);
			prefsEditor.putBoolean("showbadgenumerology", true);
			// The compatibility badge is turned on only in the very first session, not on later
			// day changes.
			if (prefs.getInt("numsessions", 0)==1)
				prefsEditor.putBoolean("showbadgecompatibility", true);
			prefsEditor.commit();
		}
	}

    final void loadAdRequest() {
        d_2 adRequest = new d_2.a_2().b("B3EEABB8EE11C2BE770B684D95219ECB").b("7355FA3A058BBAA5900C6F66F8CE6717").b("AF96CCC6DB0C51881FFD1BE0BAFF38F0").a();
        // Relies on loadInterstitial having assigned interstitialAd; if it has not, the field is
        // null and this call throws.
        interstitialAd.a(adRequest);
    }

	private void loadInterstitial(){
	    interstitialAd = new i(this);
	    interstitialAd.a(this.getString(R.string.interstitial1id));
		// The SplashAdListener receives this activity, and loadAdRequest runs only when b()
		// returns false.
		interstitialAd.a(new SplashAdListener(this));
	    if (!interstitialAd.b()) {
            loadAdRequest();
        }
	}

	final void scheduleNavigation(){
		// Handler() binds to the calling thread's looper, which is the main thread when called
		// from onCreate, so SplashAdRunnable runs there after AppFlags.delayMillis milliseconds.
		new Handler().postDelayed(new SplashAdRunnable(this), AppFlags.delayMillis);
	}

	public void startConnectionBilling(){
		d.a_2 builder = d.a(this);
		// PurchaseUpdateListener is registered as the builder's o callback; the built client then
		// has a() called with a BillingSetupListener for this activity.
		builder.a(new PurchaseUpdateListener(this));
		billingclient = builder.a();
		billingclient.a(new BillingSetupListener(this));
	}

	public void checkSubscription(){
		n.a_2 result = billingclient.a("subs");
		// A null result or null list leaves "isp" as it was and an empty list clears it. A
		// non-empty list sets it only when the first entry matches, so later entries are never
		// examined and a non-matching first entry changes nothing.
		if (result!=null&&result.a()!=null) {
			if (result.a().size() > 0) {
				result.a().get(0).b();
				// the purchase's text form is searched for the subscription's product id
				if (result.a().get(0).toString().contains("productId\":\"isp3months")) {
					prefsEditor.putBoolean("isp", true);
					prefsEditor.commit();
				}
			}
			else{
				prefsEditor.putBoolean("isp", false);
				prefsEditor.commit();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The saved language, or the feed's default, before any view is inflated.
		LanguageHelper.setLocale(this, prefs.getString("languagelocale", LanguageHelper.getSupportedLanguage()));
		super.setContentView(R.layout.act_splash);
		prefsEditor = prefs.edit();
		// Committed before the ad and badge checks read it, so those checks already count the
		// current launch.
		prefsEditor.putInt("numsessions", prefs.getInt("numsessions", 0)+1);
		prefsEditor.commit();
		new AppFonts(this);
		TextView tvloading = (TextView) findViewById(R.id.tvsplashloading);
		tvloading.setTextColor(Color.WHITE);
		tvloading.setTypeface(AppFonts.quicksand);
		if (shouldShowInterstitial())
			loadInterstitial();
		if (shouldShowBanner())
		    new InterstitialLoader(this, this.getString(R.string.interstitial2id));
		AdsInitializer.init(this);
		setBadgeFlags();
		RateDialogHelper.setPopRateAlreadyShown(false, prefsEditor);
		analytics = FirebaseAnalytics.getInstance(this);
		// Analytics collection is enabled exactly when AppFlags.showNotification is false.
		analytics.setAnalyticsCollectionEnabled(!AppFlags.showNotification);
		NotificationSettings.rescheduleIfEnabled(this, prefs);
		if(analyticsHelper==null)
			analyticsHelper = new AnalyticsHelper(this);
		analyticsHelper.initAnalytics();
        // Sends a "Splash-DeviceDisplay" event with the screen size name and resolution, shaped
        // like "<name>, res==1080x1920"; it is skipped when there is no tracker.
        if(AnalyticsHelper.getTracker()!=null)
            AnalyticsHelper.getTracker().a(new e("Splash-DeviceDisplay", ScreenUtils.getScreenSizeName(getBaseContext()) + ", res==" + ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight()).a());
        initAppInvite();
        initBilling();
        // Scheduled last, so the delay starts after invite and billing setup have begun.
        scheduleNavigation();
	}

	@Override
	protected void onDestroy() {
		// billingclient.a() runs only if startConnectionBilling created a client.
		if (this.billingclient!=null)
			this.billingclient.a();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Do nothing.
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Uses the same locale key and default as onCreate, and runs again on every resume.
		RemoteConfig.checkBaseBlobs(prefs.getString("languagelocale", LanguageHelper.getSupportedLanguage()));
	}

	@Override
	public void onStart() {
		super.onStart();
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
		if (apiClient!=null)
			apiClient.a();
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
		if (apiClient!=null&&apiClient.d())
			apiClient.b();
	}
}
