/*
 * Holds the single FlagRegistry and ValueCache for the process; the instance is created once when
 * the class is initialized and read under the class lock.
 */
package app.gms.flags;

public final class FlagManager {
    private static FlagManager instance;
    private final FlagRegistry flagRegistry = new FlagRegistry();
    private final ValueCache valueCache = new ValueCache();

    static {
        final FlagManager flagManager = new FlagManager();
        synchronized (FlagManager.class) {
            instance = flagManager;
        }
    }

    private FlagManager() {
    }

    public static FlagRegistry getFlagRegistry() {
        return getInstance().flagRegistry;
    }

    public static ValueCache getValueCache() {
        return getInstance().valueCache;
    }

    /**
     * Reads the instance under the same lock the static initializer used to write it, so every
     * thread sees the published object.
     */
    private static FlagManager getInstance() {
        FlagManager flagManager;
        synchronized (FlagManager.class) {
            flagManager = instance;
        }
        return flagManager;
    }
}
