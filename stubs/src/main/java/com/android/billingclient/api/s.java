// Stand-in for the Play Billing product-details listener: a(responseCode, details) receives the
// answer to a details query.
package com.android.billingclient.api;

import java.util.List;

public interface s {
    void a(int responseCode, List<p> details);
}
