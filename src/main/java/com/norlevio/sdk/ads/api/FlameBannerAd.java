/*
 * Declares a banner ad's operations: sized loading, removal, destruction and its view.
 */
package com.norlevio.sdk.ads.api;

import android.widget.FrameLayout;

public interface FlameBannerAd {
    void load(int width, int height);

    void remove();

    void destroy();

    FrameLayout getAdView();

    boolean isLoading();
}
