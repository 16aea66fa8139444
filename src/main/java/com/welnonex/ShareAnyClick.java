/*
 * Shares the compatibility result through a chooser built from each installed app that handles
 * plain-text ACTION_SEND. It logs the share to the tracker and to Firebase, then builds one
 * package-targeted intent per app. Packages containing "facebook" get only the link; others get
 * buildShareText() text, a newline and a second link.
 */
package com.welnonex;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

class ShareAnyClick implements View.OnClickListener {

    final CompatContent activity;

    ShareAnyClick(CompatContent compatContent) {
        this.activity = compatContent;
    }

    @Override
    public void onClick(View v) {
        //Log Event
        com.google.android.gms.analytics.e eventBuilder = new com.google.android.gms.analytics.e();
        eventBuilder.b("Action");
        eventBuilder.a("Share horosCompat");
        AnalyticsHelper.tracker.a(eventBuilder.a());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "horosCompat");
        // ITEM_ID 1 with method "any" tells this share apart from the Facebook (0), Twitter (2)
        // and WhatsApp (3) handlers.
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.METHOD, "any");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "share horosCompat any");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);

        List<Intent> targetShareIntents = new ArrayList<Intent>();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(shareIntent, 0);
        // With no matching app nothing is started, so remove() below never runs on an empty list.
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (packageName.contains("facebook")) {
                    //if package is facebook the message should be just an Url
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.DynaLinkAstroguideWebsite));
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, activity.buildShareText() + "\n" + activity.getString(R.string.DynaLinkAstroguideWebsite2));
                }
                intent.setPackage(packageName);
                targetShareIntents.add(intent);
            }
            // The last intent becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS, so each app appears once. For example, three apps give one
            // main intent and a two-item array.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(targetShareIntents.size() - 1), "");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            activity.startActivity(chooserIntent);
        }
    }
}
