// Stand-in for the Answers events-file sender that n rate-limits: a(files) sends them and tells
// whether it succeeded.
package com.crashlytics.android.a;

interface F extends io.fabric.sdk.android.a.c.g {
}
