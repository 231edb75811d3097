/*
 * Wraps an ATRewardVideoAd for one placement name and turns its callbacks into FlameRewardListener
 * calls. The constructor resolves the name through ConfigManager; when nothing is found it reports
 * load failure 14002 at once and leaves both fields null, so load, show and destroy do nothing and
 * isReady and isLoading return false. Otherwise the adapter sets itself as the video's listener.
 * After destroy the video is gone and the adapter behaves as in the failed case.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.manager.ConfigManager;

/**
 * TK RewardVideo广告类
 */
public class AtRewardAdapter implements FlameRewardAd, ATRewardVideoListener {

    private ATRewardVideoAd atRewardVideoAd;
    private FlameRewardListener listener;

    public AtRewardAdapter(Activity activity, String apiId, FlameRewardListener listener) {
        String placementId = ConfigManager.getInstance().getPId(apiId);
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                // Reported from the constructor, before the caller can call load; the listener is
                // not stored, so no later callback reaches it.
                listener.onAdLoadFailed("14002", "placementId is invalid: " + apiId);
            }
            return;
        }
        this.listener = listener;
        atRewardVideoAd = new ATRewardVideoAd(activity, placementId);
        atRewardVideoAd.setAdListener(this);
    }

    @Override
    public void load() {
        // An unresolved placement id has already reported 14002, so there is nothing to load.
        if (atRewardVideoAd != null) {
            atRewardVideoAd.load();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        if (listener != null) {
            // The code and description from AdError are passed on unchanged.
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        // Play end is only logged; the Flame listener gets no call for it.
        FlameLogger.i("Reward video ended.");
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onReward(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onReward();
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void show(Activity activity) {
        // When the ad is not ready, nothing is shown and nothing is reported to the listener.
        if (atRewardVideoAd != null && isReady()) {
            atRewardVideoAd.show(activity);
        }
    }

    @Override
    public boolean isReady() {
        return atRewardVideoAd != null && atRewardVideoAd.isAdReady();
    }

    @Override
    public boolean isLoading() {
        return atRewardVideoAd != null && atRewardVideoAd.checkAdStatus().isLoading();
    }

    @Override
    public void destroy() {
        if (atRewardVideoAd != null) {
            // The video's listener is set to null before the reference is dropped; this.listener
            // stays set.
            atRewardVideoAd.setAdListener(null);
            atRewardVideoAd = null;
        }
    }
}
