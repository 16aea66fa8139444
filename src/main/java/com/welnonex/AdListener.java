/*
 * Subclass of b_2. Its a() exits through Exit.exitApp(), and its d() calls d() on the static
 * InterstitialLoader.interstitialAd.
 */
package com.welnonex;

import com.tools.InterstitialLoader;

class AdListener extends com.google.android.gms.ads.b_2 {

    final Exit activity;

    AdListener(Exit exit) {
        this.activity = exit;
    }

    @Override
    public void a() {
        activity.exitApp();
    }

    @Override
    public void d() {
        InterstitialLoader.interstitialAd.d();
    }
}
