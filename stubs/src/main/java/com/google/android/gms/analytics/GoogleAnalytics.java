// Stand-in for Google Analytics: one instance per process that hands out trackers; activity
// reports and hits go nowhere, as there is no analytics service.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private boolean b;

    private GoogleAnalytics() {
    }

    /**
     * The context is ignored here, while the library builds its single instance from the app's
     * context.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker sending to the given property. */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** The app's global switch (set from its config); kept, nothing is sent either way. */
    public void b(boolean value) {
        this.b = value;
    }

    /** An activity became visible: not reported anywhere. */
    public void reportActivityStart(Activity activity) {
    }

    /** An activity stopped being visible: not reported anywhere. */
    public void reportActivityStop(Activity activity) {
    }
}
