/*
 * Callback that Splash.initAppInvite attaches to the result of a_2.d.a; it passes result.b() to
 * d.a only when result.a().e() is true.
 */
package com.welnonex;

import com.google.android.gms.appinvite.c;
import com.google.android.gms.appinvite.d;
import com.google.android.gms.common.api.h;

class InviteResultListener implements h<c> {
    final Splash splashActivity;

    InviteResultListener(Splash splash) {
        this.splashActivity = splash;
    }

    @Override
    public void a(c result) {
        if (result.a().e()) {
            d.a(result.b());
        }

    }
}
