// Stand-in for the Play Billing purchases-updated listener: a(responseCode, purchases) is called
// when a purchase flow ends (purchases null when nothing was bought) and when a purchase arrives.
package com.android.billingclient.api;

import java.util.List;

public interface o {
    void a(int responseCode, List<n> purchases);
}
