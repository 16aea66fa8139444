/*
 * Shares the numerology text through a system chooser that lists each app accepting plain text,
 * after logging the share to both analytics trackers.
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

class GeneralShareListener implements View.OnClickListener {
    final Numerology numerology;

    GeneralShareListener(Numerology numerology) {
        this.numerology = numerology;
    }

    @Override
    public void onClick(View v) {
        com.google.android.gms.analytics.Tracker tracker = AnalyticsHelper.tracker;
        com.google.android.gms.analytics.e event = new com.google.android.gms.analytics.e();
        event.b("Action");
        event.a("Share numerology");
        tracker.a(event.a());


        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(numerology);
        Bundle params = new Bundle();
        params.putString("content_type", "numerology");
        params.putInt("item_id", 1);
        params.putString("method", "any");
        params.putString("item_name", "share numerology any");
        analytics.logEvent("share", params);

        // Builds one intent for each app that handles text/plain, pinned to that app's package.
        // Packages whose name contains "facebook" (case-sensitive) get only the website link; the
        // rest get the share text, a newline and the second link.
        List<Intent> targetedShareIntents = new ArrayList<>();

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resInfo = numerology.getPackageManager().queryIntentActivities(shareIntent, 0);
        // When no app handles text/plain, nothing is shared and no chooser opens.
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                if (packageName.contains("facebook")) {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT,
                            numerology.getString(R.string.DynaLinkAstroguideWebsite));
                } else {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT,
                            numerology.getShareText() + "\n"
                                    + numerology.getString(R.string.DynaLinkAstroguideWebsite2));
                }

                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);
            }
            // The last targeted intent becomes the chooser's main intent and the rest are added as
            // initial intents, so each app appears once: three apps give one main entry and two
            // extra entries.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), "");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            numerology.startActivity(chooserIntent);

        }

    }
}
