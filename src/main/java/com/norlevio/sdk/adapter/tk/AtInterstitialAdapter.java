/*
 * Wraps an ATInterstitial as a FlameInterstitialAd and relays its load, show, click and close
 * callbacks to the FlameInterstitialListener. The constructor resolves a placement id through
 * ConfigManager and reports error 14002 at once when none is found, leaving the wrapped ad null.
 * Showing goes through show(Activity), which acts only when the SDK reports the ad as cached and
 * ready. Readiness and loading state are read straight from the SDK object on each call.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.norlevio.sdk.ads.api.FlameInterstitialAd;
import com.norlevio.sdk.ads.api.FlameInterstitialListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * TK Interstitial广告类
 */
public class AtInterstitialAdapter implements FlameInterstitialAd, ATInterstitialListener {

    private ATInterstitial atInterstitialAd;
    private FlameInterstitialListener listener;

    public AtInterstitialAdapter(Activity activity, String apiId, FlameInterstitialListener listener) {
        String placementId = ConfigManager.getInstance().getPId(apiId);
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onAdLoadFailed("14002", "placementId is invalid: " + apiId);
            }
            return;
        }
        this.listener = listener;
        // The listener is registered at construction, so the callbacks for the first load already
        // arrive here.
        atInterstitialAd = new ATInterstitial(activity, placementId);
        atInterstitialAd.setAdListener(this);
    }

    /**
     * 加载广告
     */
    @Override
    public void load() {
        atInterstitialAd.load();
    }

    @Override
    public void onInterstitialAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        if (listener != null) {
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
        // Video start and end are only logged and are not passed to the listener.
        FlameLogger.i("Interstitial ad video started.");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
        FlameLogger.i("Interstitial ad video ended.");
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        // Playback errors are reported through onAdLoadFailed. The listener sees them as load
        // failures even when they happen during a show.
        if (listener != null) {
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void show() {

    }

    /**
     * 在指定Activity中展示广告
     *
     */
    @Override
    public void show(Activity activity) {
        // When the ad is not ready, the call returns with no callback to the listener.
        if (atInterstitialAd != null && isReady()) {
            atInterstitialAd.show(activity);
        }
    }

    /**
     * 插页广告是否已经缓存并且可以展示了
     *
     * @return true为可以展示，false为不可展示
     */
    @Override
    public boolean isReady() {
        // False when the constructor found no placement, and after destroy.
        return atInterstitialAd != null && atInterstitialAd.isAdReady();
    }

    /**
     * 插页广告是否在加载
     *
     * @return true为正在加载，false为未加载
     */
    @Override
    public boolean isLoading() {
        // False when no ad object exists, because the status is only read from a non-null ad.
        return atInterstitialAd != null && atInterstitialAd.checkAdStatus().isLoading();
    }

    /**
     * 释放广告
     */
    @Override
    public void destroy() {
        if (atInterstitialAd != null) {
            // Detaching the listener first means later SDK callbacks for this ad no longer reach
            // the FlameInterstitialListener. After that, isReady and isLoading answer false.
            atInterstitialAd.setAdListener(null);
            atInterstitialAd = null;
        }
    }
}
