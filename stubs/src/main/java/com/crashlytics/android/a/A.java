// Stand-in for the Answers retry backoff: another backoff with a random spread of up to the given
// fraction added, so that retries from many devices do not line up.
package com.crashlytics.android.a;

import io.fabric.sdk.android.services.concurrency.a.Backoff;

import java.util.Random;

class A implements Backoff {
    private final Backoff backoff;
    private final double spread;
    private final Random random = new Random();

    A(Backoff backoff, double spread) {
        this.backoff = backoff;
        this.spread = spread;
    }

    @Override
    public long a(int retries) {
        return (long) (backoff.a(retries) * (1 + spread * random.nextDouble()));
    }
}
