// Stand-in for the Answers events holder that g enables: it makes its events file manager (c) and
// file store (d), is told of the manager's roll-overs, and holds the session (h) g sets up. Its
// one reader, g, only hands a, b, e, f_2 and g on to the session, so they are typed loosely.
package com.crashlytics.android.a;

class j implements io.fabric.sdk.android.a.c.d {
    Object a;
    Object b;
    Factory<E> c;
    Factory<K> d;
    Object e;
    Object f_2;
    Object g;
    s h;
}
