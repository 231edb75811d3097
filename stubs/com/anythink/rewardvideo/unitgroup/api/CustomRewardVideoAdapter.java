// Stand-in for the mediation SDK's base of a network's rewarded-video adapter. The host shows it
// through internalShow, which hands over the impression listener first.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

import java.util.Map;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;
    protected int mDismissType;

    public abstract void show(Activity activity);

    public abstract boolean isAdReady();

    public Map<String, Object> getNetworkInfoMap() {
        return null;
    }

    public final void internalShow(Activity activity, CustomRewardedVideoEventListener impressionListener) {
        mImpressionListener = impressionListener;
        show(activity);
    }
}
