// Stand-in for the Fabric kit group: a kit made of other kits, listed by b().
package io.fabric.sdk.android;

import java.util.Collection;

public interface m {
    Collection<? extends l> b();
}
