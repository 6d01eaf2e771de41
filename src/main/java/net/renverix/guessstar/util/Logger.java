/*
 * Static wrappers over android.util.Log at info, warn and debug level. Several are aliases: i and
 * info both log at info under the app tag, and d and debug both log at debug. Only w requires a
 * tag from the caller.
 */
package net.renverix.guessstar.util;

import android.util.Log;

/**
 * Log lines of the app, over android.util.Log. Calls without a tag use the app's tag.
 */
public class Logger {
    private static final String TAG = "guessstar";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
