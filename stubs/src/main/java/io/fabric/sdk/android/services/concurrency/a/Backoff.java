// Stand-in for a Fabric retry backoff: a(retries) is how long to wait, in milliseconds, before the
// next try after that many failed tries.
package io.fabric.sdk.android.services.concurrency.a;

public interface Backoff {
    long a(int retries);
}
