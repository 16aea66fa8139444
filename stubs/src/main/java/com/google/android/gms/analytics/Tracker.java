// Stand-in for the Google Analytics tracker: keeps its settings and the current screen name;
// the hits it is given are dropped, as there is no analytics service.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private boolean a;
    private boolean b;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** One of the tracker's reporting switches; kept, nothing is reported. */
    public void a(boolean enabled) {
        this.a = enabled;
    }

    /** The other reporting switch; kept, nothing is reported. */
    public void b(boolean enabled) {
        this.b = enabled;
    }

    /** Names the screen that later hits belong to. */
    public void setScreenName(String name) {
        this.screenName = name;
    }

    /** Sends a view of the named screen: dropped. */
    public void sendScreenView(String name) {
    }

    /** Sends a hit built by a hit builder (e.g. {@link e}): dropped. */
    public void a(Map<String, String> hit) {
    }
}
