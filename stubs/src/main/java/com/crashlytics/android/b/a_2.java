// Stand-in for the Beta (test builds) kit: checks for nothing, so it has no background work.
package com.crashlytics.android.b;

import io.fabric.sdk.android.l;

public class a_2 extends l<Void> {
}
