/*
 * Handles the generic share button on a zodiac-facts page. It records the tap with two analytics
 * calls, then offers the sign's share text to every activity that accepts a plain-text
 * ACTION_SEND. Each candidate app gets its own intent pinned to its package, so the text can
 * differ per app, and the whole set is shown in one system chooser. The adapter supplies the
 * Context used for analytics, string resources, the PackageManager and the final startActivity.
 */
package app.horoscope.pager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

class ShareAnyAppClick implements View.OnClickListener {
    final ZodiacFactsPagerAdapter adapter;
    /**
     * The per-sign text built by the adapter's loadZodiacTexts. It is null for a sign whose fact
     * text had no zsnm placeholder.
     */
    final String shareText;

    ShareAnyAppClick(ZodiacFactsPagerAdapter pAdapter, String pShareText) {
        adapter = pAdapter;
        shareText = pShareText;
    }

    @Override
    public void onClick(View view) {
        //Analytics
        com.google.android.gms.analytics.e eventBuilder = new com.google.android.gms.analytics.e();
        eventBuilder.b("Action");
        eventBuilder.a("Share any zodiacFactsPager");
        AnalyticsHelper.tracker.a(eventBuilder.a());

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "zodiacFacts");
        // Item id 8 marks this button. The Facebook, Twitter and WhatsApp buttons log 6, 7 and 9
        // under the same content type.
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 8);
        params.putString(FirebaseAnalytics.Param.MEDIUM, "any");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "share zodiacFacts any");
        FirebaseAnalytics.getInstance(adapter.context).logEvent(FirebaseAnalytics.Event.SHARE, params);

        List<Intent> targetShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager pm = adapter.context.getPackageManager();
        // Only the action and type of this bare intent are matched, so the list holds every
        // activity that accepts plain text. A package with several such activities appears once
        // per activity.
        List<ResolveInfo> candidateList = pm.queryIntentActivities(shareIntent, 0);

        // With no candidates nothing is started, which also keeps the remove() below from running
        // on an empty list.
        if (!candidateList.isEmpty()) {
            for (final ResolveInfo candidate : candidateList) {
                final String packageName = candidate.activityInfo.packageName;

                Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                // The check is case-sensitive, so only packages with a lowercase "facebook" in
                // their name get the link-only text. Every other app receives the share text, a
                // newline and the second link resource.
                if (packageName.contains("facebook")) {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, adapter.context.getString(R.string.DynaLinkAstroguideWebsite));
                } else
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + adapter.context.getString(R.string.DynaLinkAstroguideWebsite2));
                targetedShareIntent.setPackage(packageName);
                targetShareIntents.add(targetedShareIntent);
            }

            // The last targeted intent becomes the chooser's base entry and the rest go in as
            // extra initial intents, so each candidate is listed once. Example: three candidates
            // give one base intent plus a two-element array. The chooser title is empty.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(targetShareIntents.size() - 1), "");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            adapter.context.startActivity(chooserIntent);
        }
    }
}
