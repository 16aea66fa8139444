// Stand-in for the Answers (usage events) kit: sends nothing, so it has no background work.
package com.crashlytics.android.a;

import io.fabric.sdk.android.l;

public class b_2 extends l<Void> {
}
