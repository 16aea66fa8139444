/*
 * Handles the general share button of CardReadingFragment. It logs the share to both analytics
 * services, then offers the card text through a chooser limited to apps that accept plain-text
 * ACTION_SEND intents. Each of those apps gets its own intent aimed at its package, and the
 * content is chosen by package name.
 */
package app.fragments;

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

class ShareClickListener implements View.OnClickListener {
    final CardReadingFragment fragment;

    ShareClickListener(CardReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The shared static tracker receives the result of a builder filled with "Action" and
        // "Share ReadCardContent".
        com.google.android.gms.analytics.Tracker t = AnalyticsHelper.tracker;
        com.google.android.gms.analytics.e builder = new com.google.android.gms.analytics.e();
        builder.b("Action");
        builder.a("Share ReadCardContent");
        t.a(builder.a());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.getActivity().getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "ReadCardContent");
        bundle.putInt("item_id", 1);
        bundle.putString("medium", "any");
        bundle.putString("item_name", "share ReadCardContent any");
        firebaseAnalytics.logEvent("share", bundle);

        List<Intent> targetedShareIntents = new ArrayList<>();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Lists every activity that can receive a plain-text send; if the list is empty, no
        // chooser opens, though both events have already been logged.
        List<ResolveInfo> resInfo = fragment.context.getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                Intent targetedShare = new Intent(Intent.ACTION_SEND);
                targetedShare.setType("text/plain");

                // Facebook gets only the link, other apps get the reading text followed by the link
                if (packageName.contains("facebook")) {
                    targetedShare.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.DynaLinkAstroguideWebsite));
                } else {
                    // buildShareText runs once for each non-Facebook app, and each call reloads
                    // the reading.
                    targetedShare.putExtra(Intent.EXTRA_TEXT, fragment.buildShareText() + "\n" + fragment.getString(R.string.DynaLinkAstroguideWebsite2));
                }
                targetedShare.setPackage(packageName);
                targetedShareIntents.add(targetedShare);
            }
            // The last targeted intent becomes the chooser's base and the rest go in as initial
            // intents, so each app appears once; with three apps, index 2 is the base and indexes
            // 0 and 1 are the extras.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), "");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
            fragment.startActivity(chooserIntent);
        }
    }
}
