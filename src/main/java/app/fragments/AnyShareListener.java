/*
 * Handles the horoscope screen's generic share button. It logs the click to
 * AnalyticsHelper.tracker and logs a Firebase SHARE event, then builds one text/plain ACTION_SEND
 * intent for each app that can receive one and shows them all in a single chooser. Each intent is
 * pinned to its app's package, and the text depends on that package: names containing "facebook"
 * get only the first link string, and all others get HoroscopeFragment.getShareText followed by
 * the second link string.
 */
package app.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

class AnyShareListener implements View.OnClickListener {

	final HoroscopeFragment horoscopeFragment;

	AnyShareListener(HoroscopeFragment horoscopeFragment) {
		this.horoscopeFragment = horoscopeFragment;
	}

	public void onClick(View V) {
		com.google.android.gms.analytics.Tracker tracker = AnalyticsHelper.tracker;
		com.google.android.gms.analytics.e eventBuilder = new com.google.android.gms.analytics.e();
		eventBuilder.b("Action");
		eventBuilder.a("Share HorosContent");
		tracker.a(eventBuilder.a());

		//FireBase
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(horoscopeFragment.getActivity().getApplicationContext());
		Bundle contentValues = new Bundle();
		contentValues.putString (FirebaseAnalytics.Param.CONTENT_TYPE, "horosContent");
		// ITEM_ID 1 marks the generic medium; the dedicated share listeners send 0, 2 and 3.
		contentValues.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
		contentValues.putString(FirebaseAnalytics.Param.MEDIUM, "any");
		contentValues.putString(FirebaseAnalytics.Param.ITEM_NAME, "share horosContent any");
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, contentValues);

		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		PackageManager pm = horoscopeFragment.context.getPackageManager();
		// With no app able to resolve the intent, the list is empty and the whole block below is
		// skipped, so the click only logs analytics.
		List<ResolveInfo> resInfo = pm.queryIntentActivities(sharingIntent, 0);
		if (!resInfo.isEmpty()) 
		{
		    for (ResolveInfo resolveInfo : resInfo) 
		    {
		        String packageName = resolveInfo.activityInfo.packageName;
		        Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
		        targetedShareIntent.setType("text/plain");
		        // This match is case-sensitive, unlike the dedicated listeners, which lowercase
		        // the package name before matching.
		        if (packageName.contains("facebook"))
		        	targetedShareIntent.putExtra(Intent.EXTRA_TEXT, horoscopeFragment.getString(R.string.DynaLinkAstroguideWebsite));
		        else
		        {   
		        	// This is built inside the loop, so getShareText and its remote lookup run
		        	// once for every non-matching app.
		        	String textToShare = horoscopeFragment.getShareText() + "\n" + horoscopeFragment.getString(R.string.DynaLinkAstroguideWebsite2);
		        	targetedShareIntent.putExtra(Intent.EXTRA_TEXT, textToShare );
		        }

		        targetedShareIntent.setPackage(packageName);
		        targetedShareIntents.add(targetedShareIntent);
		    }
		    // The last intent becomes the chooser's primary target and the rest become initial
		    // intents, so each app shows once; with three apps, index 2 is removed as primary and
		    // two remain as extras. The list cannot be empty here because resInfo was not.
		    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), "");
		    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
		    horoscopeFragment.startActivity(chooserIntent);
		    
		}

	}

}
