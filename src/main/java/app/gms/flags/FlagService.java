/*
 * Binder interface that ConfigFlag subclasses query for flag values. Each getter takes the flag
 * name, its default and its index, and may throw RemoteException, in which case the callers use
 * the default.
 */
package app.gms.flags;

import android.os.IInterface;
import android.os.RemoteException;

public interface FlagService extends IInterface {
    boolean getBooleanFlagValue(String name, boolean defaultValue, int index) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int index) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int index) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int index) throws RemoteException;

    void init(com.google.android.gms.dynamic.a_2 wrapper) throws RemoteException;
}
