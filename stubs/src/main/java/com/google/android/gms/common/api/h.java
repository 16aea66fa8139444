// Stand-in for the Google Play services result callback: a(result) receives the result of a
// pending call.
package com.google.android.gms.common.api;

public interface h<R> {
    void a(R result);
}
