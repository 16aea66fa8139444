// Stand-in for an Answers events session: what g sets up once events are enabled. It keeps what it
// is built with; nothing records or sends events through it.
package com.crashlytics.android.a;

final class s {
    private final Object a;
    private final Object b;
    private final Object g;
    private final E fileManager;
    private final Object e;
    private final K fileStore;
    private final Object f;

    s(Object a, Object b, Object g, E fileManager, Object e, K fileStore, Object f) {
        this.a = a;
        this.b = b;
        this.g = g;
        this.fileManager = fileManager;
        this.e = e;
        this.fileStore = fileStore;
        this.f = f;
    }
}
