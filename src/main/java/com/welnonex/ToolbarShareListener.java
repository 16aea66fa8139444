/*
 * Handles the share tap in three steps: it reports the tap to AnalyticsHelper's tracker and to
 * Firebase, builds one targeted intent per matching app, then starts a chooser over them. The
 * BaseLayout it holds serves as the Context for Firebase, the package manager, the strings and
 * startActivity.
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

/**
 * Click handler for the toolbar's share icon, on every screen. It offers every app that accepts
 * plain-text ACTION_SEND, each with its own targeted intent: Facebook gets the website link, the
 * others the second link.
 */
class ToolbarShareListener implements View.OnClickListener {
    final BaseLayout layout;

    ToolbarShareListener(BaseLayout baseLayout) {
        this.layout = baseLayout;
    }

    @Override
    public void onClick(View v) {
        com.google.android.gms.analytics.e event = new com.google.android.gms.analytics.e();
        event.b("Action");
        event.a("Share toolbar");
        AnalyticsHelper.tracker.a(event.a());

        // Each tap logs one Firebase SHARE event with fixed parameters, so every toolbar share is
        // reported alike.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(layout);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "toolbar");
        params.putString(FirebaseAnalytics.Param.METHOD, "any");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "share toolbar any");
        analytics.logEvent(FirebaseAnalytics.Event.SHARE, params);

        List<Intent> targetedShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Lists the activities that accept a text/plain ACTION_SEND; one intent is built per
        // activity, so an app with two such activities gets two.
        List<ResolveInfo> resInfo = layout.getPackageManager().queryIntentActivities(shareIntent, 0);
        // With no matching app, nothing is started.
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                // A substring test on the package name: any package whose name contains "facebook"
                // gets the website link.
                if (packageName.contains("facebook")) {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, layout.getString(R.string.DynaLinkAstroguideWebsite));
                } else {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, layout.getString(R.string.DynaLinkAstroguideWebsite2));
                }
                // Ties each intent to its own app, so the chooser shows one entry per intent.
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);
            }
            // The last targeted intent is the chooser's base, the rest go in as initial intents.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), "");
            // The list was non-empty, so the removal above always succeeds; with a single app the
            // initial-intents array is empty.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            layout.startActivity(chooserIntent);
        }
    }
}
