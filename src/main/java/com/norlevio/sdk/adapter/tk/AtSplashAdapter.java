/*
 * Wraps an ATSplashAd for one placement name and passes its load, timeout, show, click and dismiss
 * callbacks to a FlameSplashListener, with onNoAdError reported as a load failure. The constructor
 * resolves the name through ConfigManager; when nothing is found it reports 14002 at once and
 * creates no ad, so load, show and destroy do nothing and isReady and isLoading return false. The
 * listener is given to ATSplashAd at construction, and destroy removes it there before dropping
 * the ad.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.ads.api.FlameSplashListener;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * TK Splash广告类
 */
public class AtSplashAdapter implements FlameSplashAd, ATSplashAdListener {

    private ATSplashAd atSplashAd;
    private FlameSplashListener listener;

    public AtSplashAdapter(Activity activity, String apiId, FlameSplashListener listener) {
        String placementId = ConfigManager.getInstance().getPId(apiId);
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onAdLoadFailed("14002", "placementId is invalid: " + apiId);
            }
            return;
        }
        this.listener = listener;
        // The adapter passes itself to the ATSplashAd constructor as its listener instead of
        // setting one afterwards.
        atSplashAd = new ATSplashAd(activity, placementId, this);
    }

    @Override
    public void load() {
        // An unresolved placement id has already reported 14002, so there is nothing to load.
        if (atSplashAd != null) {
            atSplashAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        if (listener != null) {
            // isTimeout is passed on unchanged with the load result.
            listener.onAdLoaded(isTimeout);
        }
    }

    @Override
    public void onAdLoadTimeout() {
        if (listener != null) {
            // A timeout has its own callback and is not turned into onAdLoadFailed.
            listener.onAdLoadTimeout();
        }
    }

    @Override
    public void onNoAdError(AdError adError) {
        if (listener != null) {
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onAdShow(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClick(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdDismiss(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void show(Activity activity, FrameLayout container) {
        if (atSplashAd != null && isReady()) {
            // The ad goes into the given container; when it is not ready, nothing happens and
            // nothing is reported.
            atSplashAd.show(activity, container);
        }
    }

    @Override
    public boolean isReady() {
        return atSplashAd != null && atSplashAd.isAdReady();
    }

    @Override
    public boolean isLoading() {
        return atSplashAd != null && atSplashAd.checkAdStatus().isLoading();
    }

    @Override
    public void destroy() {
        if (atSplashAd != null) {
            atSplashAd.setAdListener(null);
            atSplashAd = null;
        }
    }
}
