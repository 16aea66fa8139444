/*
 * Immutable holder: the constructor stores the three values as given, without checks, and callers
 * read the public final fields directly.
 */
package app.parcel.result;

import com.google.android.gms.common.internal.s;

/**
 * What ResultCreator reads from a parcel: a code, a connection result and a response; the last
 * two are null when the parcel lacks them.
 */
public class Result {
    public final int code;
    public final com.google.android.gms.common.b_2 result;
    public final s response;

    public Result(int code, com.google.android.gms.common.b_2 result, s response) {
        this.code = code;
        this.result = result;
        this.response = response;
    }
}
