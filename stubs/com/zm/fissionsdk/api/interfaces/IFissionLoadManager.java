// Stand-in for the fission ad network SDK's loader of native ads and rewarded videos.
package com.zm.fissionsdk.api.interfaces;

import com.zm.fissionsdk.api.FissionSlot;

import java.util.List;

public interface IFissionLoadManager {
    void loadNative(FissionSlot slot, NativeLoadListener listener);

    void loadRewardVideo(FissionSlot slot, RewardVideoLoadListener listener);

    interface NativeLoadListener {
        void onLoad(List<IFissionNative> list);

        void onError(int code, String message);
    }

    interface RewardVideoLoadListener {
        void onLoad(List<IFissionRewardVideo> list);

        void onError(int code, String message);

        void onMaterialCached();

        void onMaterialCacheFailed(int code, String message);
    }
}
