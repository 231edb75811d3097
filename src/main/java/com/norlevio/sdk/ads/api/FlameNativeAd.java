/*
 * Declares a native ad that loads at a size and shows inside a caller-supplied container.
 */
package com.norlevio.sdk.ads.api;

import android.widget.FrameLayout;

public interface FlameNativeAd {
    void load(int width, int height);

    void show(FrameLayout container);

    void remove();

    void destroy();

    boolean isLoading();

    boolean isReady();
}
