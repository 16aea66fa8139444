/*
 * The constructor builds a com.google.android.gms.ads.i from the context and calls a with the unit
 * id. It then builds a d_2 through d_2.a_2 with three fixed b strings and passes the result to a.
 */
package com.tools;

import android.content.Context;

import com.google.android.gms.ads.d_2;

public class InterstitialLoader {

    public InterstitialLoader(Context context, String adUnitId) {
        interstitialAd = new com.google.android.gms.ads.i(context);
        interstitialAd.a(adUnitId);
        d_2.a_2 builder = new d_2.a_2();
        builder.b("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.b("7355FA3A058BBAA5900C6F66F8CE6717");
        builder.b("AF96CCC6DB0C51881FFD1BE0BAFF38F0");
        d_2 interstitialRequest = builder.a();
        interstitialAd.a(interstitialRequest);
    }

    /**
     * Static, so every construction replaces the object that other code reads through this field.
     */
    public static com.google.android.gms.ads.i interstitialAd;

}
