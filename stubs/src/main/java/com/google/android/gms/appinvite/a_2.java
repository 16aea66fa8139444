// Stand-in for the Google App Invites entry point: c is the API a client is built with, d the
// call that looks for an invitation.
package com.google.android.gms.appinvite;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class a_2 {
    public static final Api c = new Api("AppInvite");

    public static final Invitations d = new Invitations();

    private a_2() {
    }

    /** Looks for the invitation that opened the app. */
    public static final class Invitations {
        private Invitations() {
        }

        /**
         * Asks the client for the invitation that opened the app. The client never connects, so
         * the answer is always a failed status without an invitation.
         */
        public PendingResult<c> a(com.google.android.gms.common.api.d client, Activity activity, boolean launchDeepLink) {
            // Activity and launchDeepLink are ignored; the library may launch the found
            // invitation's deep link.
            return new PendingResult<>(new c(new Status(client.d()), null));
        }
    }
}
