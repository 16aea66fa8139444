// Stand-in for the Fabric exponential backoff: waits base milliseconds times power to the number
// of failed tries.
package io.fabric.sdk.android.services.concurrency.a;

public class c implements Backoff {
    private final long baseMillis;
    private final int power;

    public c(long baseMillis, int power) {
        this.baseMillis = baseMillis;
        this.power = power;
    }

    @Override
    public long a(int retries) {
        return (long) (baseMillis * Math.pow(power, retries));
    }
}
