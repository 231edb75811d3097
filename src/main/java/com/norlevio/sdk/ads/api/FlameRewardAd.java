/*
 * Declares a reward ad that loads, reports readiness and shows on an activity.
 */
package com.norlevio.sdk.ads.api;

import android.app.Activity;

public interface FlameRewardAd {
    void load();

    void show(Activity activity);

    boolean isReady();

    boolean isLoading();

    void destroy();
}
