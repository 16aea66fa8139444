// Stand-in for the Google Mobile Ads listener: a() is called when a shown ad is closed, d() when
// an ad has loaded. The interstitial stand-in never loads an ad, so neither is called by it.
package com.google.android.gms.ads;

public abstract class b_2 {
    public b_2() {
    }

    /** The shown ad was closed. */
    public void a() {
    }

    /** An ad has loaded. */
    public void d() {
    }
}
