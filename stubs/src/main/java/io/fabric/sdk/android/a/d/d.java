// Stand-in for the Fabric preference store kept in the app's private preferences file of the
// given name.
package io.fabric.sdk.android.a.d;

import android.content.Context;
import android.content.SharedPreferences;

public class d implements c {
    private final SharedPreferences preferences;

    public d(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences get() {
        return preferences;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    @Override
    public boolean a(SharedPreferences.Editor editor) {
        // Commits synchronously here; the library's store applies the edit asynchronously and
        // returns true.
        return editor.commit();
    }
}
