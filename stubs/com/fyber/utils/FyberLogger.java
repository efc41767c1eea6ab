// Stand-in for the mediation host SDK, which is not to be had here.
package com.fyber.utils;

import android.util.Log;

/** The host's log, on to android.util.Log. */
public final class FyberLogger {

    private FyberLogger() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
