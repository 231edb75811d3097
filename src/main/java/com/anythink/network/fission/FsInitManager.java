/*
 * Keeps one process-wide manager that starts the fission SDK and remembers the app id of the last
 * successful start, so later initSDK calls with that id report success without calling
 * FissionSdk.init again. The OAID stored by setOAId is passed on the next init. Reward video
 * objects are held by unit id until clearRVReference empties the map.
 */
package com.anythink.network.fission;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;

import java.util.HashMap;
import java.util.Map;

/**
 * Fission init manager: inits the fission SDK once per app id and keeps the reward video being
 * shown.
 */
public class FsInitManager extends ATInitMediation {
    /**
     * Created lazily, under the class lock, in getInstance.
     */
    private static FsInitManager sInstance;

    /**
     * Starts as an empty string, not null, so init gets an empty OAID when none was set.
     */
    private String mOaid = "";
    /**
     * Set only in the init success callback; a null app id never matches it, so null always goes
     * through FissionSdk.init.
     */
    private String mInitAppId;
    private final Map<String, IFissionRewardVideo> mRVReferences = new HashMap<>();

    private FsInitManager() {
    }

    public static synchronized FsInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new FsInitManager();
        }
        return sInstance;
    }

    public void setOAId(String oaid) {
        mOaid = oaid;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, final MediationInitCallback callback) {
        final String appId = getStringFromMap(serverExtra, "app_id");
        // Example: after a successful init with a_demo, another a_demo call succeeds at once,
        // while b_demo calls FissionSdk.init again; two calls made before the first init succeeds
        // both reach FissionSdk.init.
        if (appId != null && appId.equals(mInitAppId)) {
            callback.onSuccess();
            return;
        }
        FissionSdk.init(context, appId, mOaid, new FissionSdk.InitListener() {
            @Override
            public void onSuccess() {
                mInitAppId = appId;
                callback.onSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                // The numeric code is dropped and only the message reaches the callback;
                // mInitAppId keeps its earlier value.
                callback.onFail(message);
            }
        });
    }

    public void putRVReference(String unitId, IFissionRewardVideo rewardVideo) {
        // One entry per unit id; a second video for the same unit replaces the first.
        mRVReferences.put(unitId, rewardVideo);
    }

    public void clearRVReference() {
        mRVReferences.clear();
    }

    public String getNetworkVersion() {
        return FissionSdk.getSdkVersionName();
    }
}
