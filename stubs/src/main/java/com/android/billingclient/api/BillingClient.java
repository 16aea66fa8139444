// Stand-in for the Play Billing response codes (BillingClient.BillingResponse); the client
// itself is the stand-in d.
package com.android.billingclient.api;

public final class BillingClient {
    private BillingClient() {
    }

    public interface BillingResponse {
        /**
         * Only OK and USER_CANCELED exist here, while Play Billing's BillingResponse defines more
         * codes.
         */
        int OK = 0;
        int USER_CANCELED = 1;
    }
}
