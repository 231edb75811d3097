/*
 * Declares a splash ad that loads, reports readiness and shows into a given activity and
 * container.
 */
package com.norlevio.sdk.ads.api;

import android.app.Activity;
import android.widget.FrameLayout;

public interface FlameSplashAd {
    void load();

    boolean isReady();

    boolean isLoading();

    void show(Activity activity, FrameLayout container);

    void destroy();
}
