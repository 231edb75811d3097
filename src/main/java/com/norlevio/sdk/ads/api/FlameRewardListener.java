/*
 * Callbacks for reward ad events, with onReward alongside load, click, show and close.
 */
package com.norlevio.sdk.ads.api;

public interface FlameRewardListener {
    void onAdLoaded();

    void onAdLoadFailed(String code, String message);

    void onAdClicked();

    void onAdShow();

    void onAdClosed();

    void onReward();
}
