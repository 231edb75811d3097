/*
 * Defines what a platform manager must offer: init with an app id and key, initialisation and
 * debug state, and one factory per ad type that takes an Activity, a placement name and a listener
 * and returns the matching Flame ad. createNativeViewAdapter differs, needing only a Context and
 * returning the FrameLayout a native ad is shown in.
 */
package com.norlevio.sdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.norlevio.sdk.ads.api.FlameBannerAd;
import com.norlevio.sdk.ads.api.FlameBannerListener;
import com.norlevio.sdk.ads.api.FlameInterstitialAd;
import com.norlevio.sdk.ads.api.FlameInterstitialListener;
import com.norlevio.sdk.ads.api.FlameNativeAd;
import com.norlevio.sdk.ads.api.FlameNativeListener;
import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.ads.api.FlameSplashListener;

/**
 * 平台适配器管理器：初始化广告平台，并为各广告类型创建适配器
 */
public interface AdapterManager {

    void init(Context context, String appId, String appKey);

    boolean isInitialized();

    void setDebug(boolean isDebug);

    /**
     * placementId is the app-side name; AtRewardAdapter and AtSplashAdapter turn it into the
     * network id through ConfigManager.
     */
    FlameBannerAd createBannerAdapter(Activity activity, String placementId, FlameBannerListener listener);

    FlameInterstitialAd createInterstitialAdapter(Activity activity, String placementId, FlameInterstitialListener listener);

    FlameNativeAd createNativeAdapter(Activity activity, String placementId, FlameNativeListener listener);

    FrameLayout createNativeViewAdapter(Context context);

    FlameRewardAd createRewardAdapter(Activity activity, String placementId, FlameRewardListener listener);

    FlameSplashAd createSplashAdapter(Activity activity, String placementId, FlameSplashListener listener);
}
