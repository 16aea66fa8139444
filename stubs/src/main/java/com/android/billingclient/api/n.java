// Stand-in for a Play Billing purchase, and n.a_2 for the answer to a purchases query. Only a
// test's call to d.addTestPurchase makes one.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class n {
    private final String sku;
    private final String skuType;
    private final String json;

    n(String sku, String skuType, long purchaseTime) {
        this.sku = sku;
        this.skuType = skuType;
        // This JSON holds only productId and purchaseTime, whereas a Play Billing purchase's JSON
        // also carries fields such as purchaseToken.
        this.json = "{\"productId\":" + JSONObject.quote(sku) + ",\"purchaseTime\":" + purchaseTime + "}";
    }

    /** The product id bought. */
    public String b() {
        return sku;
    }

    String skuType() {
        return skuType;
    }

    /** The purchase in its text form: its JSON data. */
    @Override
    public String toString() {
        return json;
    }

    public static final class a_2 {
        private final List<n> purchases;

        a_2(List<n> purchases) {
            this.purchases = Collections.unmodifiableList(new ArrayList<>(purchases));
        }

        /** The purchases found. */
        public List<n> a() {
            return purchases;
        }
    }
}
