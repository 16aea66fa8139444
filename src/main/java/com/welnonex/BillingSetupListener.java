/*
 * Hands the billing client's setup result to the splash screen: only an OK response makes Splash
 * check the subscription, and any other code does nothing.
 */
package com.welnonex;

import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;

class BillingSetupListener implements BillingClientStateListener {
	final Splash splash;
	BillingSetupListener(Splash splash_) {
		splash = splash_;
	}
	@Override
	public void onBillingSetupFinished(int billingResponseCode) {
		if (billingResponseCode == BillingResponse.OK) {
			splash.checkSubscription();
		}
	}
	@Override
	public void onBillingServiceDisconnected() {
	}	
}
