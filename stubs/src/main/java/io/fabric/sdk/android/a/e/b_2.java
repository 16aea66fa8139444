// Stand-in for the Fabric analytics settings: c and e are the two events-file limits (files kept,
// and largest file in bytes) that replace an events file manager's own.
package io.fabric.sdk.android.a.e;

public class b_2 {
    public final int c;
    public final int e;

    public b_2(int maxFiles, int maxFileBytes) {
        this.c = maxFiles;
        this.e = maxFileBytes;
    }
}
