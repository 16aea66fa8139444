// Stand-in for the Google Analytics event builder: collects an event's category and action and
// builds them into a hit for Tracker.a(Map).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class e {
    private final Map<String, String> fields = new HashMap<>();

    public e() {
    }

    public e(String category, String action) {
        b(category);
        a(action);
    }

    /** Sets the event category. */
    public e b(String category) {
        // Plain keys and no hit type here, unlike the library's own hit parameters.
        fields.put("category", category);
        return this;
    }

    /** Sets the event action. */
    public e a(String action) {
        fields.put("action", action);
        return this;
    }

    /** Builds the hit. */
    public Map<String, String> a() {
        return new HashMap<>(fields);
    }
}
