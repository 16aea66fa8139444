// Stand-in for the Google Mobile Ads interstitial: never loads an ad, so b() (loaded) and c()
// (loading) stay false and d() (show) has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    private final Context context;
    private String adUnitId;
    private b_2 listener;
    private d_2 lastRequest;

    public i(Context context) {
        this.context = context;
    }

    /** Sets the ad unit the ad would come from. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener told of ad events; with no ad served it is never called. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Requests an ad: no ad service answers, so the request ends at once without an ad. */
    public void a(d_2 request) {
        // No ad unit is required here; the library's interstitial throws IllegalStateException
        // when an ad is loaded before its ad unit is set.
        this.lastRequest = request;
    }

    /** Whether an ad is loaded and ready to show: never. */
    public boolean b() {
        return false;
    }

    /** Whether a request is still loading: requests end at once, so never. */
    public boolean c() {
        return false;
    }

    /** Shows the loaded ad; none is ever loaded, so nothing is shown. */
    public void d() {
    }
}
