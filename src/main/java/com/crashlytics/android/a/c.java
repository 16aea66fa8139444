/*
 * Empty abstract base class, generic over a type bounded by itself.
 */
package com.crashlytics.android.a;

public abstract class c<T extends c> {
}
