// Stand-in for the Fabric retry policy: a backoff with a retry limit. a(retries) is the wait in
// milliseconds before the next try, b(retries) whether there may be one.
package io.fabric.sdk.android.services.concurrency.a;

public class e {
    private final Backoff backoff;
    private final b_2 limit;

    public e(Backoff backoff, b_2 limit) {
        this.backoff = backoff;
        this.limit = limit;
    }

    public long a(int retries) {
        return backoff.a(retries);
    }

    public boolean b(int retries) {
        return limit.a(retries);
    }
}
