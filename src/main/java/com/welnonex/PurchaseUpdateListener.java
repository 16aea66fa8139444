/*
 * Passed to builder.a in Splash.startConnectionBilling as that client's o callback, keeping the
 * Splash that created it; the "isp" flag is kept by Splash.checkSubscription instead.
 */
package com.welnonex;

import com.android.billingclient.api.n;
import com.android.billingclient.api.o;

import java.util.List;

/**
 * Purchase updates are not acted on here.
 */
class PurchaseUpdateListener implements o {
    final Splash splashActivity;

    PurchaseUpdateListener(Splash splash) {
        this.splashActivity = splash;
    }

    @Override
    public void a(int responseCode, List<n> purchases) {
        for (n purchase : purchases) { }

    }
}
