// Stand-in for a Google Play services API that a client (d) can be built with; it names the API
// and nothing else.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
