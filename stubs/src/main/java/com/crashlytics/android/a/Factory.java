// Stand-in for the makers j holds for its events file manager (E) and file store (K): a() makes
// one.
package com.crashlytics.android.a;

interface Factory<T> {
    T a();
}
