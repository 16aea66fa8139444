/*
 * Holds a context and, once initAnalytics has run, process-wide GoogleAnalytics and Tracker
 * instances in static fields. The tracker is built from the ga_api_key string resource, and
 * getTracker returns null until initAnalytics has run.
 */
package com.tools;

import android.content.Context;

import com.welnonex.AppFlags;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper {

    public Context context;
	private static GoogleAnalytics analytics;
    public static Tracker tracker;

    public AnalyticsHelper(Context context) {
        this.context = context;
    }

	/**
	 * Each call replaces both static fields, so code holding an earlier tracker keeps the old one.
	 */
	public void initAnalytics() {
		analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(context.getString(R.string.ga_api_key));
        tracker.b(true);
        tracker.a(true);
        analytics.b(AppFlags.showFeatured);
	}

    public static Tracker getTracker() {
        return tracker;
    }
}
