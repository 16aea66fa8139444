// Stand-in for the Fabric events file manager for events of type T: built with a context, its
// storage, a clock (c), a first roll-over listener and how many files to keep; subclasses name
// the files (c()) and may change the limits e() (files kept) and f() (largest file, in bytes).
package io.fabric.sdk.android.a.c;

import android.content.Context;

import io.fabric.sdk.android.a.b.n;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here writes events or starts new files, so listeners and limits are only stored; the
 * library's manager does both.
 */
public abstract class c<T> {
    /** The largest events file, in bytes, unless a subclass says otherwise. */
    private static final int DEFAULT_MAX_FILE_BYTES = 8000;

    private final Context context;
    private final EventStorage<T> storage;
    /** The clock; subclasses read it as c.a() to name files. */
    protected final n c;
    private final List<d> rollOverListeners = new ArrayList<>();
    private final int maxFiles;

    protected c(Context context, EventStorage<T> storage, n clock, d rollOverListener, int maxFiles) {
        this.context = context;
        this.storage = storage;
        this.c = clock;
        this.rollOverListeners.add(rollOverListener);
        this.maxFiles = maxFiles;
    }

    /** Adds a listener told when a new events file is started. */
    public void a(d rollOverListener) {
        rollOverListeners.add(rollOverListener);
    }

    /** The name of a finished events file. */
    protected abstract String c();

    /** How many events files are kept. */
    protected int e() {
        return maxFiles;
    }

    /** The largest events file, in bytes. */
    protected int f() {
        return DEFAULT_MAX_FILE_BYTES;
    }
}
