/*
 * Handles the horoscope screen's twitter share button. It logs the click to
 * AnalyticsHelper.tracker and as a Firebase SHARE event with ITEM_ID 2 and medium "twitter". It
 * then sends the horoscope text plus a link as a text/plain ACTION_SEND, aimed at an installed app
 * whose package name contains "twitter".
 */
package app.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.AnalyticsHelper;

import java.util.List;

class TwitterShareListener implements View.OnClickListener {

	final HoroscopeFragment horoscopeFragment;

	TwitterShareListener(HoroscopeFragment horoscopeFragment) {
		this.horoscopeFragment = horoscopeFragment;
	}

	public void onClick(View V) {
		com.google.android.gms.analytics.Tracker tracker = AnalyticsHelper.tracker;
		com.google.android.gms.analytics.e eventBuilder = new com.google.android.gms.analytics.e();
		eventBuilder.b("Action");
		eventBuilder.a("Share Twitter HorosContent");
		tracker.a(eventBuilder.a());

		//FireBase
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(horoscopeFragment.getActivity().getApplicationContext());
		Bundle contentValues = new Bundle();
		contentValues.putString (FirebaseAnalytics.Param.CONTENT_TYPE, "horosContent");
		contentValues.putInt(FirebaseAnalytics.Param.ITEM_ID, 2);
		contentValues.putString(FirebaseAnalytics.Param.MEDIUM, "twitter");
		contentValues.putString(FirebaseAnalytics.Param.ITEM_NAME, "share horosContent twitter");
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, contentValues);

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		// The body is getShareText's decorated horoscope, a newline, then the second link string.
		// It is computed once per click, so the remote lookup behind it runs once.
		String shareBody = horoscopeFragment.getShareText() + "\n" + horoscopeFragment.context.getString(R.string.DynaLinkAstroguideWebsite2);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.setType("text/plain");

		final PackageManager pm = horoscopeFragment.context.getPackageManager();
		List<ResolveInfo> lract = pm.queryIntentActivities(sharingIntent, 0);
		// Lowercasing makes the match case-insensitive. Each hit overwrites the package, so the
		// last match in query order wins; with no match the intent stays unpinned for Android to
		// resolve.
		for (ResolveInfo ri : lract)
		{
			if (ri.activityInfo.packageName.toLowerCase().contains("twitter")) 
				sharingIntent.setPackage(ri.activityInfo.packageName);
		}
		// If no app accepts text/plain at all, startActivity throws ActivityNotFoundException from
		// this click handler.
		horoscopeFragment.startActivity(sharingIntent);

	}
}
