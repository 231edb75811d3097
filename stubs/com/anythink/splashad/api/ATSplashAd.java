// Stand-in for the mediation SDK's splash ad: a load fills it; a show puts the plain ad view in the
// container, and its "Close" view dismisses it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import standin.AsyncLoad;
import standin.PlainAdView;

public class ATSplashAd {
    private final AsyncLoad load = new AsyncLoad();
    private ATSplashAdListener listener;

    /**
     * The placement id is ignored here, unlike the real splash ad, which loads for it.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load.start(() -> {
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return load.isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(load.isLoading(), load.isReady());
    }

    public void show(Activity activity, ViewGroup container) {
        if (!load.take()) {
            return;
        }
        PlainAdView.show(container, () -> {
            if (listener != null) listener.onAdClick(new ATAdInfo());
        }, () -> {
            if (listener != null) listener.onAdDismiss(new ATAdInfo());
        });
        if (listener != null) listener.onAdShow(new ATAdInfo());
    }
}
