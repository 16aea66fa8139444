/*
 * Handles the Twitter share button. It logs the tap with two analytics calls, then sends the
 * sign's share text, a newline and the second link resource as plain text. The intent is pinned to
 * an installed package whose name contains "twitter" when one accepts it; otherwise it stays
 * implicit.
 */
package app.horoscope.pager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.AnalyticsHelper;

import java.util.List;

class ShareTwitterClick implements View.OnClickListener {
    final ZodiacFactsPagerAdapter adapter;
    final String shareText;

    ShareTwitterClick(ZodiacFactsPagerAdapter pAdapter, String pShareText) {
        adapter = pAdapter;
        shareText = pShareText;
    }

    @Override
    public void onClick(View view) {
        //Analytics
        com.google.android.gms.analytics.e eventBuilder = new com.google.android.gms.analytics.e();
        eventBuilder.b("Action");
        eventBuilder.a("Share Twitter zodiacFactsPager");
        AnalyticsHelper.tracker.a(eventBuilder.a());

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "zodiacFacts");
        // Item id 7 identifies this button in the share event.
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 7);
        params.putString(FirebaseAnalytics.Param.MEDIUM, "twitter");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "share zodiacFacts twitter");
        FirebaseAnalytics.getInstance(adapter.context).logEvent(FirebaseAnalytics.Event.SHARE, params);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // When shareText is null, Java string concatenation puts the literal "null" before the
        // newline.
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + adapter.context.getString(R.string.DynaLinkAstroguideWebsite2));
        shareIntent.setType("text/plain");
        PackageManager pm = adapter.context.getPackageManager();
        List<ResolveInfo> candidateList = pm.queryIntentActivities(shareIntent, 0);
        // Only plain-text senders are listed. Matching ignores case, and the last matching package
        // overrides any earlier one.
        for (final ResolveInfo candidate : candidateList) {
            final String packageName = candidate.activityInfo.packageName;
            if (packageName.toLowerCase().contains("twitter"))
                shareIntent.setPackage(candidate.activityInfo.packageName);
        }
        adapter.context.startActivity(shareIntent);
    }
}
