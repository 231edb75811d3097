/*
 * Static helpers that write info, warning and error messages to Android Log, all under the tag
 * FlameSdk.
 */
package com.norlevio.sdk.core;

import android.util.Log;

/**
 * SDK 日志
 */
public final class FlameLogger {
    private static final String TAG = "FlameSdk";

    private FlameLogger() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
