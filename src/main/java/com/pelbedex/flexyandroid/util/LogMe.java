/*
 * Thin wrappers over android.util.Log. dDebug logs only when MyApp's debug resource is true, and
 * it reads that resource on every call.
 */
package com.pelbedex.flexyandroid.util;

import android.util.Log;

public class LogMe {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Logs only when the debug setting is on.
     */
    public static void dDebug(String tag, String msg) {
        // Needs MyApp.onCreate to have run, because isDebug reads resources through the stored
        // instance.
        if (MyApp.isDebug()) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
