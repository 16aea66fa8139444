// Stand-in for the Play Billing client and its builder d.a_2, with the store it talks to kept in
// memory. Setup answers OK; the store holds no purchases, so queries answer unpaid; a purchase
// flow ends without a purchase (USER_CANCELED). Only a test's own call to addTestPurchase adds a
// purchase, which then reaches the app as a real one would: through the listener (o) of every
// open client, and through a(skuType) (query purchases) afterwards.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d {
    /** The store's purchases, shared by every client of the process (one account). */
    private static final List<n> purchases = new ArrayList<>();
    /** The clients whose connection is open. */
    private static final List<d> openClients = new ArrayList<>();

    private final o listener;

    private d(o listener) {
        this.listener = listener;
    }

    /** A new builder for a client; the in-memory store needs no context. */
    public static a_2 a(Context context) {
        // The context is ignored, and a_2.a() builds a client even when no listener was set,
        // leaving it null. Play Billing's builder instead throws IllegalArgumentException when the
        // context or the purchases listener is missing.
        return new a_2();
    }

    /** Starts the connection: setup answers OK, and the client stays open until a(). */
    public void a(BillingClientStateListener stateListener) {
        synchronized (d.class) {
            if (!openClients.contains(this)) {
                openClients.add(this);
            }
        }
        stateListener.onBillingSetupFinished(BillingClient.BillingResponse.OK);
    }

    /** Ends the connection. */
    public void a() {
        synchronized (d.class) {
            openClients.remove(this);
        }
    }

    /** Queries the store's purchases of one product type ("inapp" or "subs"). */
    public n.a_2 a(String skuType) {
        List<n> found = new ArrayList<>();
        synchronized (d.class) {
            for (n purchase : purchases) {
                if (purchase.skuType().equals(skuType)) {
                    found.add(purchase);
                }
            }
        }
        return new n.a_2(found);
    }

    /** Queries product details: the store has no product catalogue, so the list is empty. */
    public void a(r params, s detailsListener) {
        detailsListener.a(BillingClient.BillingResponse.OK, Collections.<p>emptyList());
    }

    /**
     * Launches a purchase flow: nothing can be bought here, so the flow ends without a purchase
     * and the listener hears USER_CANCELED with no purchases.
     */
    public int a(Activity activity, k params) {
        // The listener hears USER_CANCELED at once, on the calling thread and before this returns
        // OK. Play Billing instead opens its purchase screen and reports the result later.
        if (listener != null) {
            listener.a(BillingClient.BillingResponse.USER_CANCELED, null);
        }
        return BillingClient.BillingResponse.OK;
    }

    /**
     * For tests only: the store records a purchase of sku (of type skuType) and delivers it to the
     * listener of every open client, as the store does with a purchase made.
     */
    public static void addTestPurchase(String sku, String skuType) {
        n purchase = new n(sku, skuType, System.currentTimeMillis());
        List<d> receivers;
        synchronized (d.class) {
            purchases.add(purchase);
            receivers = new ArrayList<>(openClients);
        }
        for (d client : receivers) {
            if (client.listener != null) {
                client.listener.a(BillingClient.BillingResponse.OK, Collections.singletonList(purchase));
            }
        }
    }

    /** For tests only: empties the store and forgets the open clients. */
    public static void resetTestStore() {
        synchronized (d.class) {
            purchases.clear();
            openClients.clear();
        }
    }

    public static final class a_2 {
        private o listener;

        /** Sets the listener told of purchase updates. */
        public a_2 a(o listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the client. */
        public d a() {
            return new d(listener);
        }
    }
}
