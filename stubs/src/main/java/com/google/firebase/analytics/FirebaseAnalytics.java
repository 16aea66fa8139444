// Stand-in for Firebase Analytics: one instance per process; logged events go nowhere, as there is
// no analytics service.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored here; the library builds its single instance from it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    /** Logs an event with its parameters: dropped. */
    public void logEvent(String name, Bundle params) {
    }

    /** Parameter names of logged events. */
    public static final class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String LEVEL = "level";
        public static final String MEDIUM = "medium";
        public static final String METHOD = "method";

        private Param() {
        }
    }

    /** Event names. */
    public static final class Event {
        public static final String SHARE = "share";

        private Event() {
        }
    }
}
