// Stand-in for the Beta (test builds) kit: checks for nothing, so it has no background work.
package com.crashlytics.android.b;

import io.fabric.sdk.android.l;

public class a_2 extends l<Void> {
    public a_2() {
    }

    @Override
    protected Void d() {
        return null;
    }

    @Override
    public String s() {
        return getClass().getName();
    }

    @Override
    public String u() {
        return "0";
    }
}
