// Stand-in for the Google App Invites invitation result: a() the status of the look-up, b() the
// intent carrying the invitation (null when none was found).
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class c {
    private final Status status;
    private final Intent invitationIntent;

    public c(Status status, Intent invitationIntent) {
        this.status = status;
        this.invitationIntent = invitationIntent;
    }

    public Status a() {
        return status;
    }

    public Intent b() {
        return invitationIntent;
    }
}
