/*
 * Describes a typed configuration flag with a name, an index and a default value, and reads its
 * current value through a FlagService. Each flag adds itself to the process-wide FlagRegistry when
 * constructed. getValue goes through FlagManager's ValueCache instead of calling readValue
 * directly. The four nested classes implement readValue for Boolean, Integer, Long and String:
 * each passes the name, default and index to the matching FlagService getter and returns the
 * default when that call throws RemoteException.
 */
package app.gms.flags;

import android.os.RemoteException;

@Deprecated
public abstract class ConfigFlag<T> {
    private final T defaultValue;
    private final int flagIndex;
    private final String flagName;

    @Deprecated
    public static class BooleanFlag extends ConfigFlag<Boolean> {
        public BooleanFlag(int index, String name, Boolean defaultValue) {
            super(index, name, defaultValue);
        }

        private final Boolean readBooleanValue(FlagService flagService) {
            try {
                // The default is unboxed before the call, so a null default throws a
                // NullPointerException here, which the RemoteException handler does not catch; the
                // same holds for IntFlag and LongFlag.
                return Boolean.valueOf(flagService.getBooleanFlagValue(getFlagName(), ((Boolean) getDefaultValue()).booleanValue(), getFlagIndex()));
            } catch (RemoteException e) {
                return (Boolean) getDefaultValue();
            }
        }

        @Override
        public final Boolean readValue(FlagService flagService) {
            return readBooleanValue(flagService);
        }
    }

    @Deprecated
    public static class IntFlag extends ConfigFlag<Integer> {
        public IntFlag(int index, String name, Integer defaultValue) {
            super(index, name, defaultValue);
        }

        private final Integer readIntValue(FlagService flagService) {
            try {
                return Integer.valueOf(flagService.getIntFlagValue(getFlagName(), ((Integer) getDefaultValue()).intValue(), getFlagIndex()));
            } catch (RemoteException e) {
                return (Integer) getDefaultValue();
            }
        }

        @Override
        public final Integer readValue(FlagService flagService) {
            return readIntValue(flagService);
        }
    }

    @Deprecated
    public static class LongFlag extends ConfigFlag<Long> {
        public LongFlag(int index, String name, Long defaultValue) {
            super(index, name, defaultValue);
        }

        private final Long readLongValue(FlagService flagService) {
            try {
                return Long.valueOf(flagService.getLongFlagValue(getFlagName(), ((Long) getDefaultValue()).longValue(), getFlagIndex()));
            } catch (RemoteException e) {
                return (Long) getDefaultValue();
            }
        }

        @Override
        public final Long readValue(FlagService flagService) {
            return readLongValue(flagService);
        }
    }

    @Deprecated
    public static class StringFlag extends ConfigFlag<String> {
        public StringFlag(int index, String name, String defaultValue) {
            super(index, name, defaultValue);
        }

        private final String readStringValue(FlagService flagService) {
            try {
                // Unlike the other types, the default is passed on unchanged, so a null default
                // reaches the service.
                return flagService.getStringFlagValue(getFlagName(), (String) getDefaultValue(), getFlagIndex());
            } catch (RemoteException e) {
                return (String) getDefaultValue();
            }
        }

        @Override
        public final String readValue(FlagService flagService) {
            return readStringValue(flagService);
        }
    }

    public T getValue() {
        return FlagManager.getValueCache().getValue(this);
    }

    public final String getFlagName() {
        return this.flagName;
    }

    @Deprecated
    public final int getFlagIndex() {
        return this.flagIndex;
    }

    protected abstract T readValue(FlagService flagService);

    public final T getDefaultValue() {
        return this.defaultValue;
    }

    @Deprecated
    public static BooleanFlag newBooleanFlag(int index, String name, Boolean defaultValue) {
        return new BooleanFlag(index, name, defaultValue);
    }

    @Deprecated
    public static IntFlag newIntFlag(int index, String name, int defaultValue) {
        return new IntFlag(index, name, Integer.valueOf(defaultValue));
    }

    @Deprecated
    public static LongFlag newLongFlag(int index, String name, long defaultValue) {
        return new LongFlag(index, name, Long.valueOf(defaultValue));
    }

    @Deprecated
    public static StringFlag newStringFlag(int index, String name, String defaultValue) {
        return new StringFlag(index, name, defaultValue);
    }

    /**
     * The constructor is private, so only the nested subclasses can extend ConfigFlag.
     * Registration happens on every construction, so a flag created twice is listed twice.
     */
    private ConfigFlag(int index, String name, T defaultValue) {
        this.flagIndex = index;
        this.flagName = name;
        this.defaultValue = defaultValue;
        FlagManager.getFlagRegistry().addFlag(this);
    }
}
