/*
 * Static entry that binds the app to one ad platform. init builds an AdapterManager for the
 * platform type, stores the api-id placement map in the ConfigManager singleton, initialises the
 * manager with the app id and key, and only then keeps it in adapterManager. createSplashAd passes
 * straight to the kept manager, so init must have completed first; before that the field is null
 * and the call throws.
 */
package com.norlevio.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.norlevio.sdk.adapter.AdapterManager;
import com.norlevio.sdk.adapter.PlatformAdapterManagerFactory;
import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.ads.api.FlameSplashListener;
import com.norlevio.sdk.manager.ConfigManager;

import java.util.Map;

/**
 * SDK 入口：初始化广告平台并创建广告
 */
public final class FlameSdk {
    private static AdapterManager adapterManager;

    private FlameSdk() {
    }

    /**
     * @param platformType 平台类型，仅支持 "tk"
     * @param placements   api id 到平台广告位 id 的映射
     */
    public static void init(Context context, String platformType, String appId, String appKey,
                            Map<String, String> placements) {
        AdapterManager manager = PlatformAdapterManagerFactory.load().create(platformType);
        ConfigManager.getInstance().setPlacements(placements);
        manager.init(context, appId, appKey);
        adapterManager = manager;
    }

    public static FlameSplashAd createSplashAd(Activity activity, String placementId, FlameSplashListener listener) {
        return adapterManager.createSplashAdapter(activity, placementId, listener);
    }
}
