// Stand-in for the Fabric kit base class: a kit has background work d(), an identifier s() and a
// version u(). The crash-reporting kits here are stand-ins; nothing starts them.
package io.fabric.sdk.android;

public abstract class l<Result> {
    /** The kit's background work. */
    protected abstract Result d();

    /** The kit's identifier. */
    public abstract String s();

    /** The kit's version. */
    public abstract String u();
}
