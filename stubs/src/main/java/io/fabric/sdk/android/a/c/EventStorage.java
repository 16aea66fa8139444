// Stand-in for the Fabric events storage an events file manager (c) is built with, for events of
// type T. No members are called on it.
package io.fabric.sdk.android.a.c;

public interface EventStorage<T> {
}
