// Stand-in for the Fabric retry limit: a(retries) tells whether another try is allowed after that
// many failed tries.
package io.fabric.sdk.android.services.concurrency.a;

public class b_2 {
    private final int maxRetries;

    public b_2(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public boolean a(int retries) {
        return retries < maxRetries;
    }
}
