/*
 * Holds static process-wide values: a log tag, a delay in milliseconds, and six Boolean flags that
 * all start as false.
 */
package com.welnonex;

public class AppFlags {

    public static String tag = "astrotag";
    public static int delayMillis = 2500;

    private static Boolean initialFlag = false;

    public static Boolean
    showInterstitial = initialFlag,
    showBanner = initialFlag,
    showRewarded = initialFlag,
    showFeatured = initialFlag,
    showNotification = initialFlag,
    adsRemoved = initialFlag;

}
