// Stand-in for the Play Billing connection listener: told when setting up a client (d) has
// finished, and when its connection is lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
