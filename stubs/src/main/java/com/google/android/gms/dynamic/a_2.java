// Stand-in for the Google Play services object wrapper: a binder interface through which an
// object (such as a context) is handed to a remote service. No members are called on it.
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
