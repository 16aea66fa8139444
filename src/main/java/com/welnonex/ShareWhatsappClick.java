/*
 * Logs a WhatsApp share (ITEM_ID 3, method "Whatsapp") to the tracker and to Firebase. It then
 * sends the compatibility text as plain-text ACTION_SEND, aimed at a package whose lowercased name
 * contains "whatsapp".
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

/**
 * Shares buildShareText() text plus the link. It prefers an installed app whose package name contains
 * the searched text.
 */
class ShareWhatsappClick implements View.OnClickListener {

    /**
     * The screen that supplies the share text, strings and package manager, and that starts the
     * intent.
     */
    final CompatContent activity;

    ShareWhatsappClick(CompatContent compatContent) {
        this.activity = compatContent;
    }

    @Override
    public void onClick(View view) {
        //Log Event
        com.google.android.gms.analytics.e eventBuilder = new com.google.android.gms.analytics.e();
        eventBuilder.b("Action");
        eventBuilder.a("Share Whatsapp horosCompat");
        AnalyticsHelper.tracker.a(eventBuilder.a());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "horosCompat");
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 3);
        params.putString(FirebaseAnalytics.Param.METHOD, "Whatsapp");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "share horosCompat Whatsapp");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The message is buildShareText() text, a newline, then the link.
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                activity.buildShareText() + "\n" + activity.getString(R.string.DynaLinkAstroguideWebsite2));
        sharingIntent.setType("text/plain");
        // The extras set above do not affect this query; it lists every activity that handles
        // plain-text ACTION_SEND.
        List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(sharingIntent, 0);
        for (ResolveInfo info : matches) {
            // Lowercasing lets names in any case match; if several packages match, the last one
            // replaces the earlier ones.
            if (info.activityInfo.packageName.toLowerCase().contains("whatsapp")){
                sharingIntent.setPackage(info.activityInfo.packageName);
            }
        }
        // If no package matched, the intent stays untargeted and goes to whichever plain-text
        // handler Android resolves.
        activity.startActivity(sharingIntent);
    }
}
