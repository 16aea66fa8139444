/*
 * initialize does nothing, so getValue gives the flag's getDefaultValue whether or not it was
 * called first; both methods lock the same instance.
 */
package app.gms.flags;

import android.content.Context;

/**
 * Where ConfigFlag reads its value. Values would come from a FlagService; none is served to this
 * app, so initialize finds none and every flag reads as its default.
 */
public class ValueCache {
    public synchronized void initialize(Context context) {
        // No FlagService to bind: nothing to set up.
    }

    public synchronized <T> T getValue(ConfigFlag<T> flag) {
        return flag.getDefaultValue();
    }
}
