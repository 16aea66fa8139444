// Stand-in for the Answers file store that an events session (s) writes under. No members are
// called on it.
package com.crashlytics.android.a;

final class K {
}
