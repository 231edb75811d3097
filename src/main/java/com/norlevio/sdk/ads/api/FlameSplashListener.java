/*
 * Splash ad callbacks; a successful load carries a timeout flag, and a load timeout has its own
 * callback.
 */
package com.norlevio.sdk.ads.api;

public interface FlameSplashListener {
    void onAdLoaded(boolean isTimeout);

    void onAdLoadTimeout();

    void onAdLoadFailed(String code, String message);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
