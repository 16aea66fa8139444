/*
 * Handles the horoscope screen's first share button. It logs the click to AnalyticsHelper.tracker
 * and as a Firebase SHARE event with ITEM_ID 0 and medium "facebook". It then sends only the link
 * string as a text/plain ACTION_SEND, aimed at an installed app whose package name contains
 * "facebook".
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

class FacebookShareListener implements View.OnClickListener
{

	final HoroscopeFragment horoscopeFragment;

	FacebookShareListener(HoroscopeFragment horoscopeFragment)
	{
		this.horoscopeFragment = horoscopeFragment;
	}

	public void onClick(View V)
	{
		com.google.android.gms.analytics.Tracker tracker = AnalyticsHelper.tracker;
		com.google.android.gms.analytics.e eventBuilder = new com.google.android.gms.analytics.e();
		eventBuilder.b("Action");
		eventBuilder.a("Share FB HorosContent");
		tracker.a(eventBuilder.a());

		//FireBase
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(horoscopeFragment.getActivity().getApplicationContext());
		Bundle contentValues = new Bundle();
		contentValues.putString (FirebaseAnalytics.Param.CONTENT_TYPE, "horosContent");
		contentValues.putInt(FirebaseAnalytics.Param.ITEM_ID, 0);
		contentValues.putString(FirebaseAnalytics.Param.MEDIUM, "facebook");
		contentValues.putString(FirebaseAnalytics.Param.ITEM_NAME, "share horosContent facebook");
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, contentValues);

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		// Only the link goes out here; the horoscope text from getShareText is not included.
		String shareBody =  horoscopeFragment.getString(R.string.DynaLinkAstroguideWebsite);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.setType("text/plain");

		final PackageManager pm = horoscopeFragment.context.getPackageManager();
		List<ResolveInfo> lract = pm.queryIntentActivities(sharingIntent, 0);
		// Lowercasing makes the match case-insensitive. Each hit overwrites the package, so the
		// last match in query order wins; with no match the intent stays unpinned and Android
		// resolves it among all share targets.
		for (ResolveInfo ri : lract)
		{
			if (ri.activityInfo.packageName.toLowerCase().contains("facebook")) 
				sharingIntent.setPackage(ri.activityInfo.packageName);
		}
		// If no app accepts text/plain at all, startActivity throws ActivityNotFoundException from
		// inside this click handler.
		horoscopeFragment.startActivity(sharingIntent);

	}
}
