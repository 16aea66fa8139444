/*
 * Receives billing-client connection callbacks for a RemoveAds activity; when setup reports OK it
 * has that activity refresh its badges, and a disconnect does nothing.
 */
package com.welnonex;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

class BillingListener implements BillingClientStateListener {

    final RemoveAds activity;

    BillingListener(RemoveAds owner) {
        activity = owner;
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        if (responseCode == BillingClient.BillingResponse.OK){

            activity.updateBadges();

        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }
}
