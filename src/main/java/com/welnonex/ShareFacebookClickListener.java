package com.welnonex;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.AnalyticsHelper;

class ShareFacebookClickListener implements View.OnClickListener {

    final Numerology numerology;

    ShareFacebookClickListener(Numerology numerology) {
        this.numerology = numerology;
    }

    @Override
    public void onClick(View view) {
        // Analytics
        // The event goes to both analytics services before the share intent starts, so a failed
        // share is still counted.
        com.google.android.gms.analytics.e builder = new com.google.android.gms.analytics.e();
        builder.b("Action");
        builder.a("Share FB numerology");
        AnalyticsHelper.tracker.a(builder.a());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(numerology);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "numerology");
        // ITEM_ID is always 0 for this share.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 0);
        bundle.putString(FirebaseAnalytics.Param.METHOD, "facebook");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "share numerology facebook");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);

        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Only the link text is shared, as plain text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, numerology.getString(R.string.DynaLinkAstroguideWebsite));
        shareIntent.setType("text/plain");
        // Find the Facebook app in the list of possible activities to handle the intent and set the intent's package to it (avoids the "chooser" dialog to appear)
        for (final ResolveInfo app : numerology.getPackageManager().queryIntentActivities(shareIntent, 0)) {
            // The match is a substring test on the lower-cased package name.
            if ((app.activityInfo.packageName.toLowerCase().contains("facebook"))) {
                shareIntent.setPackage(app.activityInfo.packageName);
            }
        }
        numerology.startActivity(shareIntent);
    }
}
