// Stand-in for the storage of Answers events that E is built with. No members are called on it.
package com.crashlytics.android.a;

import io.fabric.sdk.android.a.c.EventStorage;

final class L implements EventStorage<J> {
}
