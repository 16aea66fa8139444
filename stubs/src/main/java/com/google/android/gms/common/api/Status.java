// Stand-in for a Google Play services call status: e() tells whether the call succeeded.
package com.google.android.gms.common.api;

public final class Status {
    private final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    /** Whether the call succeeded. */
    public boolean e() {
        return success;
    }
}
