// Stand-in for the Fabric kit base class: a kit has background work d(), an identifier s() and a
// version u(). The crash-reporting kits here are stand-ins; nothing starts them.
package io.fabric.sdk.android;

public abstract class l<Result> {
    /** The kit's background work: none unless a kit has some. */
    protected Result d() {
        return null;
    }

    /** The kit's identifier. */
    public String s() {
        // The library leaves identifier and version abstract; here they default to the class name
        // and "0".
        return getClass().getName();
    }

    /** The kit's version. */
    public String u() {
        return "0";
    }
}
