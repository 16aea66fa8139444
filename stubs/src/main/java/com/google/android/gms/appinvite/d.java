// Stand-in for the Google App Invites referral helper: a(intent) tells whether an intent carries
// an invitation's link.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class d {
    private d() {
    }

    public static boolean a(Intent intent) {
        return intent != null && intent.getData() != null;
    }
}
