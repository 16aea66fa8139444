// Stand-in for the Fabric clock: a() is the current time in milliseconds.
package io.fabric.sdk.android.a.b;

public interface n {
    long a();
}
