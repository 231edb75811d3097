// Stand-in for the mediation ad SDK's entry point (com.anythink.*): no ad platform behind it.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public final class ATSDK {
    private static final String TAG = "ATSDK";

    private ATSDK() {
    }

    /**
     * Only logs the app id here, while the real SDK's init sets up the SDK with the app id and
     * key.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init " + appId);
    }

    public static void start() {
        Log.i(TAG, "start");
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "network log debug " + debug);
    }
}
