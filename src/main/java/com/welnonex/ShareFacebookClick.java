/*
 * Shares the site link toward a Facebook app. It logs the share to the tracker and to Firebase
 * with ITEM_ID 0, then builds a plain-text ACTION_SEND intent. It targets a package whose
 * lowercased name contains "facebook".
 */
package com.welnonex;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.AnalyticsHelper;

import java.util.List;

class ShareFacebookClick implements View.OnClickListener{

    final CompatContent activity;

    ShareFacebookClick(CompatContent compatContent) {
        this.activity = compatContent;
    }

    @Override
    public void onClick(View v) {
        //Log Event
        com.google.android.gms.analytics.e eventBuilder = new com.google.android.gms.analytics.e();
        eventBuilder.b("Action");
        eventBuilder.a("Share FB horosCompat");
        AnalyticsHelper.tracker.a(eventBuilder.a());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "horosCompat");
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 0);
        params.putString(FirebaseAnalytics.Param.METHOD, "facebook");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "share horosCompat facebook");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The text is only the link, unlike the handlers that prepend buildShareText() text.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.DynaLinkAstroguideWebsite));
        sharingIntent.setType("text/plain");
        // Extras do not affect matching, so the query finds every activity that takes plain-text
        // ACTION_SEND.
        List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(sharingIntent, 0);
        // Each match overwrites the package, so when several apps match, the last one in the query
        // result wins.
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().contains("facebook")){
                sharingIntent.setPackage(info.activityInfo.packageName);
            }
        }
        // With no match the intent stays untargeted, and Android resolves it among all plain-text
        // handlers, usually by showing a picker.
        activity.startActivity(sharingIntent);
    }
}
