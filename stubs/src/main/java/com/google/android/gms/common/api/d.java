// Stand-in for the Google Play services API client and its builder d.a_2: there are no Play
// services to connect to, so a() (connect) never connects and d() (connected) stays false.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d {
    private final Context context;
    private final List<Api> apis;

    private d(Context context, List<Api> apis) {
        this.context = context;
        this.apis = Collections.unmodifiableList(new ArrayList<>(apis));
    }

    /** Connects: no Play services answer, so the client stays disconnected. */
    public void a() {
    }

    /** Disconnects: the client is not connected, so there is nothing to end. */
    public void b() {
    }

    /** Whether the client is connected: never. */
    public boolean d() {
        return false;
    }

    public static final class a_2 {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        /** Adds an API the client is to use. */
        public a_2 a(Api api) {
            apis.add(api);
            return this;
        }

        /** Builds the client. */
        public d a() {
            // An empty API list is accepted here; the library's builder throws
            // IllegalArgumentException unless an API was added.
            return new d(context, apis);
        }
    }
}
