// Stand-in for the Answers send limiter: after a failure, a(now) allows the next send only once
// the policy's wait has passed and while it allows more tries; a() clears the failures after a
// success, b(now) records one. Times are System.nanoTime() values.
package com.crashlytics.android.a;

import io.fabric.sdk.android.services.concurrency.a.e;

import java.util.concurrent.TimeUnit;

class B {
    private final e policy;
    private int retries;
    private long lastFailureNs;

    B(e policy) {
        this.policy = policy;
    }

    boolean a(long nowNs) {
        return retries == 0
                || (policy.b(retries) && nowNs - lastFailureNs >= TimeUnit.MILLISECONDS.toNanos(policy.a(retries)));
    }

    void a() {
        retries = 0;
        lastFailureNs = 0;
    }

    void b(long nowNs) {
        retries++;
        lastFailureNs = nowNs;
    }
}
