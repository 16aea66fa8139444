/*
 * Chooses where the Splash goes next. Without shouldShowInterstitial or an interstitialAd, it
 * opens the next screen. If interstitialAd.b() holds, it calls d(). If c() holds and launchCount
 * is below 3, it schedules navigation again and counts the retry; otherwise it opens the next
 * screen.
 */
package com.welnonex;

class SplashAdRunnable implements Runnable {
    final Splash splash;

    SplashAdRunnable(Splash mySplash) {
        this.splash = mySplash;
    }

    @Override
    public void run() {
        if (splash.shouldShowInterstitial()) {
            if (splash.interstitialAd != null) {
                if (this.splash.interstitialAd.b()) {
                    this.splash.interstitialAd.d();
                } else if (this.splash.interstitialAd.c() && this.splash.launchCount < 3) {
                    // retry a limited number of times
                    splash.scheduleNavigation();
                    this.splash.launchCount++;
                } else {
                    splash.openNextScreen();
                }
            } else {
                splash.openNextScreen();
            }
        } else {
            splash.openNextScreen();
        }
    }
}
