// Stand-in for the Fabric entry point: e() gives the logger the kits write to (the Android log).
package io.fabric.sdk.android;

import android.util.Log;

public final class f {
    private static final Logger logger = new Logger();

    private f() {
    }

    public static Logger e() {
        return logger;
    }

    public static final class Logger {
        private Logger() {
        }

        /** Logs an error with its cause. */
        public void b(String tag, String message, Throwable cause) {
            Log.e(tag, message, cause);
        }
    }
}
