// Stand-in for a Google Play services pending result: holds a call's result and hands it to the
// callback set with a(h).
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Sets the callback; the result is already there, so it is delivered at once. */
    public void a(h<R> callback) {
        // Runs the callback inside this call; the library posts it to the looper's handler
        // instead.
        callback.a(result);
    }
}
