// Stand-in for the mediation SDK's interstitial ad: a load fills it; a show puts the plain ad view
// over the activity's content.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import standin.AsyncLoad;
import standin.PlainAdView;

public class ATInterstitial {
    private final AsyncLoad load = new AsyncLoad();
    private ATInterstitialListener listener;

    /**
     * The context and placement id are ignored here, unlike the real interstitial, which loads for
     * that placement.
     */
    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        load.start(() -> {
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return load.isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(load.isLoading(), load.isReady());
    }

    public void show(Activity activity) {
        if (!load.take()) {
            return;
        }
        PlainAdView.show((ViewGroup) activity.findViewById(android.R.id.content), () -> {
            if (listener != null) listener.onInterstitialAdClicked(new ATAdInfo());
        }, () -> {
            if (listener != null) listener.onInterstitialAdClose(new ATAdInfo());
        });
        if (listener != null) listener.onInterstitialAdShow(new ATAdInfo());
    }
}
