/*
 * Implements AdapterManager on top of ATSDK. init initializes and starts the SDK and then records
 * this in a flag. Each create method wraps the caller's activity, placement id and listener in a
 * new At adapter of the matching ad type. The adapters do their own placement lookup and listener
 * wiring, and this class holds no state besides the flag.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.norlevio.sdk.adapter.AdapterManager;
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
 * AnyThink（Taku）适配器管理器的实现类
 */
public class AtAdapterManager implements AdapterManager {

    /**
     * Kept per instance, so a new AtAdapterManager starts false even if ATSDK was set up through
     * another instance.
     */
    private boolean isInitialized = false;

    @Override
    public void init(Context context, String appId, String appKey) {
        // The flag is set only after init and start both return, so an exception from either
        // leaves isInitialized false.
        ATSDK.init(context, appId, appKey);
        ATSDK.start();
        isInitialized = true;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public void setDebug(boolean isDebug) {
        // Forwards straight to ATSDK, and isInitialized is not checked first.
        ATSDK.setNetworkLogDebug(isDebug);
    }

    @Override
    public FlameBannerAd createBannerAdapter(Activity activity, String placementId, FlameBannerListener listener) {
        return new AtBannerAdapter(activity, placementId, listener);
    }

    @Override
    public FlameInterstitialAd createInterstitialAdapter(Activity activity, String placementId, FlameInterstitialListener listener) {
        return new AtInterstitialAdapter(activity, placementId, listener);
    }

    @Override
    public FlameNativeAd createNativeAdapter(Activity activity, String placementId, FlameNativeListener listener) {
        return new AtNativeAdapter(activity, placementId, listener);
    }

    @Override
    public FrameLayout createNativeViewAdapter(Context context) {
        // Unlike the other factories, this returns a plain view for native ads to render into,
        // with no placement or listener.
        return new AtNativeViewAdapter(context);
    }

    @Override
    public FlameRewardAd createRewardAdapter(Activity activity, String placementId, FlameRewardListener listener) {
        return new AtRewardAdapter(activity, placementId, listener);
    }

    @Override
    public FlameSplashAd createSplashAdapter(Activity activity, String placementId, FlameSplashListener listener) {
        return new AtSplashAdapter(activity, placementId, listener);
    }
}
