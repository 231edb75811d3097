// Stand-in for the mediation SDK's listener on a shown rewarded video of a network adapter.
package com.anythink.rewardvideo.unitgroup.api;

import android.content.Context;

import com.anythink.core.api.ATNetworkConfirmInfo;

public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg);

    void onReward();

    void onRewardedVideoAdClosed();

    void onDownloadConfirm(Context context, ATNetworkConfirmInfo confirmInfo);
}
