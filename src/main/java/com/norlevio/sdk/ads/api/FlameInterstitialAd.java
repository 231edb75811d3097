/*
 * Declares interstitial ad control: load, show with or without an activity, readiness, teardown.
 */
package com.norlevio.sdk.ads.api;

import android.app.Activity;

public interface FlameInterstitialAd {
    void load();

    void show();

    void show(Activity activity);

    boolean isReady();

    boolean isLoading();

    void destroy();
}
