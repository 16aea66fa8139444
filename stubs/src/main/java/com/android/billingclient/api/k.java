// Stand-in for the Play Billing purchase-flow parameters and their builder k.a_2 (product id and
// product type).
package com.android.billingclient.api;

public final class k {
    private final String sku;
    private final String skuType;

    private k(String sku, String skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    /** A new builder. */
    public static a_2 h() {
        return new a_2();
    }

    public static final class a_2 {
        private String sku;
        private String skuType;

        private a_2() {
        }

        /** Sets the product id. */
        public a_2 a(String sku) {
            this.sku = sku;
            return this;
        }

        /** Sets the product type ("inapp" or "subs"). */
        public a_2 b(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public k a() {
            return new k(sku, skuType);
        }
    }
}
