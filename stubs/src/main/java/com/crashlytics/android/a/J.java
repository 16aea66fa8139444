// Stand-in for an Answers usage event, the type of event E's files hold. No members are called on
// it.
package com.crashlytics.android.a;

final class J {
}
