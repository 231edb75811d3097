// Stand-in for one rewarded video of the fission ad network SDK.
package com.zm.fissionsdk.api.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface IFissionRewardVideo {
    int getECpm();

    void setRewardInteractionListener(RewardVideoInteractionListener listener);

    void setDownloadListener(IFission.AppDownloadListener listener);

    void showReward(Activity activity);

    void destroy();

    interface RewardVideoInteractionListener {
        void onShow();

        void onClick(View view);

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, Bundle extra);

        void onClose();

        void onShowFailed(int code, String message);
    }
}
