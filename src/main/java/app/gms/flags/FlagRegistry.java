/*
 * Collects every ConfigFlag as it is constructed, in construction order and including duplicates,
 * and hands context initialization to the shared ValueCache.
 */
package app.gms.flags;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public class FlagRegistry {
    private final Collection<ConfigFlag.StringFlag> deferredFlags = new ArrayList();
    private final Collection<ConfigFlag.StringFlag> stringFlags = new ArrayList();
    private final Collection<ConfigFlag> flags = new ArrayList();

    public final void addFlag(ConfigFlag flag) {
        this.flags.add(flag);
    }

    public static void initialize(Context context) {
        FlagManager.getValueCache().initialize(context);
    }
}
