/*
 * Callbacks for native ad events; of the listeners here, only this one reports a show failure with
 * a code.
 */
package com.norlevio.sdk.ads.api;

public interface FlameNativeListener {
    void onAdLoaded();

    void onAdLoadFailed(String code, String message);

    void onAdShow();

    void onAdShowFailed(String code, String message);

    void onAdClicked();

    void onAdClosed();
}
