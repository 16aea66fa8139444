// Stand-in for Play Billing product details: a() is the product's name. The store stand-in (d)
// has no product catalogue, so it never answers with any.
package com.android.billingclient.api;

public interface p {
    String a();
}
