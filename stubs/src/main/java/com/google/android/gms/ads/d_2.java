// Stand-in for the Google Mobile Ads request and its builder d_2.a_2: holds the test devices it
// was built with.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class d_2 {
    private final Set<String> testDevices;

    private d_2(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(testDevices));
    }

    public static final class a_2 {
        private final Set<String> testDevices = new LinkedHashSet<>();

        public a_2() {
        }

        /** Adds a device id that is to get test ads. */
        public a_2 b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2(testDevices);
        }
    }
}
