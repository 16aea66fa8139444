// Stand-in for the Fabric preference store: get() the preferences, edit() an editor on them,
// a(editor) saves what the editor holds.
package io.fabric.sdk.android.a.d;

import android.content.SharedPreferences;

public interface c {
    SharedPreferences get();

    SharedPreferences.Editor edit();

    boolean a(SharedPreferences.Editor editor);
}
