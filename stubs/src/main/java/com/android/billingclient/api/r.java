// Stand-in for the Play Billing product-details query and its builder r.a_2 (product ids and
// product type).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class r {
    private final List<String> skus;
    private final String skuType;

    private r(List<String> skus, String skuType) {
        this.skus = Collections.unmodifiableList(new ArrayList<>(skus));
        this.skuType = skuType;
    }

    /** A new builder. */
    public static a_2 c() {
        return new a_2();
    }

    public static final class a_2 {
        private List<String> skus = new ArrayList<>();
        private String skuType;

        private a_2() {
        }

        /** Sets the product ids asked about. */
        public a_2 a(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        /** Sets the product type ("inapp" or "subs"). */
        public a_2 a(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public r a() {
            return new r(skus, skuType);
        }
    }
}
