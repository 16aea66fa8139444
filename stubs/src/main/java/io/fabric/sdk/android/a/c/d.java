// Stand-in for the Fabric events-file roll-over listener: told when an events file manager (c)
// starts a new file. No members are called on it.
package io.fabric.sdk.android.a.c;

public interface d {
}
