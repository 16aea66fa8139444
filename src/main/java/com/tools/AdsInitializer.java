/*
 * A static ad set-up entry point whose body is empty, so calling it has no effect.
 */
package com.tools;

import android.content.Context;

public class AdsInitializer {

    /**
     * Called once from Splash before any ad is shown. The ads service in use needs no set-up of
     * its own: interstitials are created and loaded by InterstitialLoader, so nothing is done here.
     */
    public static void init(Context context) {
    }
}
