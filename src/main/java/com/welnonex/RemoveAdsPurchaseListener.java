/*
 * For a non-null, non-empty list, appends ": " and each element's a() string to the RemoveAds
 * bodyText in list order. responseCode is not read.
 */
package com.welnonex;

import java.util.List;

class RemoveAdsPurchaseListener implements com.android.billingclient.api.s {
    final RemoveAds ads;

    RemoveAdsPurchaseListener(RemoveAds myRemoveAds) {
        this.ads = myRemoveAds;
    }

    @Override
    public void a(int responseCode, List<com.android.billingclient.api.p> list) {
        if (list != null && list.size() != 0) {
            for (com.android.billingclient.api.p thePurchase : list) {
                String purchaseName = thePurchase.a();
                ads.bodyText.append(": " + purchaseName);
            }
        }
    }
}
