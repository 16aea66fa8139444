/*
 * On a(), has its Splash load an ad request and then open the next screen; d() does nothing.
 */
package com.welnonex;

class SplashAdListener extends com.google.android.gms.ads.b_2 {
    final Splash splash;

    SplashAdListener(Splash mySplash) {
        super();
        this.splash = mySplash;
    }

    @Override
    public void a() {
        splash.loadAdRequest();
        // Proceed with the normal app navigation
        splash.openNextScreen();
    }

    @Override
    public void d() {
    }
}
