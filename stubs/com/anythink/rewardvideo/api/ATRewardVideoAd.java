// Stand-in for the mediation SDK's rewarded video: a load fills it; a show puts the plain ad view
// over the activity's content and plays the video to its end at once, which earns the reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import standin.AsyncLoad;
import standin.PlainAdView;

public class ATRewardVideoAd {
    private final AsyncLoad load = new AsyncLoad();
    private ATRewardVideoListener listener;

    /**
     * The placement id is ignored here, unlike the real SDK, which loads ads for it.
     */
    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        load.start(() -> {
            if (listener != null) listener.onRewardedVideoAdLoaded();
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
            if (listener != null) listener.onRewardedVideoAdPlayClicked(new ATAdInfo());
        }, () -> {
            if (listener != null) listener.onRewardedVideoAdClosed(new ATAdInfo());
        });
        // Plays to the end at once here, so the reward always comes before any click.
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(new ATAdInfo());
            listener.onRewardedVideoAdPlayEnd(new ATAdInfo());
            listener.onReward(new ATAdInfo());
        }
    }
}
