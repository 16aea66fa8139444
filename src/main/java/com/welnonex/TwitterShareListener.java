/*
 * Logs a Twitter share to both analytics trackers, then sends the numerology share text. The
 * intent is pinned to an installed app whose package name contains "twitter" when one exists.
 */
package com.welnonex;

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
    final Numerology numerology;

    TwitterShareListener(Numerology numerology) {
        this.numerology = numerology;
    }

    @Override
    public void onClick(View v) {
        com.google.android.gms.analytics.Tracker tracker = AnalyticsHelper.tracker;
        com.google.android.gms.analytics.e event = new com.google.android.gms.analytics.e();
        event.b("Action");
        event.a("Share Twitter numerology");
        tracker.a(event.a());


        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(numerology);
        Bundle params = new Bundle();
        params.putString("content_type", "numerology");
        params.putInt("item_id", 2);
        params.putString("method", "twitter");
        params.putString("item_name", "share numerology twitter");
        analytics.logEvent("share", params);

        // The link is appended directly after the share text, with no separator.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, numerology.getShareText()
                + numerology.getString(R.string.DynaLinkAstroguideWebsite2));
        share.setType("text/plain");


        PackageManager pm = numerology.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
        // The match is case-insensitive. With several matches the last one wins; with none, the
        // intent stays unpinned and resolves like any plain-text send.
        for (final ResolveInfo app : activityList) {
            if (app.activityInfo.packageName.toLowerCase().contains("twitter")) {
                share.setPackage(app.activityInfo.packageName);
            }
        }

        numerology.startActivity(share);
    }
}
