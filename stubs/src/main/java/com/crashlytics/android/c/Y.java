// Stand-in for the crash-reporting core kit: reports nothing, so it has no background work.
package com.crashlytics.android.c;

import io.fabric.sdk.android.l;

public class Y extends l<Void> {
}
