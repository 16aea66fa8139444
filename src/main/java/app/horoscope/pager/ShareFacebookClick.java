/*
 * Handles the Facebook share button. After logging the tap with two analytics calls, it sends a
 * plain-text ACTION_SEND that carries only a link string resource, not the sign's share text. The
 * intent is pinned to an installed package whose name contains "facebook" when one can handle it;
 * otherwise it stays implicit and the system resolves it.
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

class ShareFacebookClick implements View.OnClickListener {
    final ZodiacFactsPagerAdapter adapter;

    ShareFacebookClick(ZodiacFactsPagerAdapter pAdapter) {
        adapter = pAdapter;
    }

    @Override
    public void onClick(View view) {
        //Analytics
        com.google.android.gms.analytics.e eventBuilder = new com.google.android.gms.analytics.e();
        eventBuilder.b("Action");
        eventBuilder.a("Share FB zodiacFactsPager");
        AnalyticsHelper.tracker.a(eventBuilder.a());

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "zodiacFacts");
        // Item id 6 identifies this button in the share event.
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 6);
        params.putString(FirebaseAnalytics.Param.MEDIUM, "facebook");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "share zodiacFacts facebook");
        FirebaseAnalytics.getInstance(adapter.context).logEvent(FirebaseAnalytics.Event.SHARE, params);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The intent carries only the DynaLinkAstroguideWebsite string. This listener is never
        // given the sign's share text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.context.getString(R.string.DynaLinkAstroguideWebsite));
        shareIntent.setType("text/plain");
        PackageManager pm = adapter.context.getPackageManager();
        List<ResolveInfo> candidateList = pm.queryIntentActivities(shareIntent, 0);
        // Package names are compared in lowercase. If several match, the last one in the list
        // wins; with no match, the intent keeps no package.
        for (final ResolveInfo candidate : candidateList) {
            final String packageName = candidate.activityInfo.packageName;
            if (packageName.toLowerCase().contains("facebook"))
                shareIntent.setPackage(candidate.activityInfo.packageName);
        }
        adapter.context.startActivity(shareIntent);
    }
}
