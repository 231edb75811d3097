/*
 * Connects a mediation rewarded-video placement to the network SDK. loadCustomNetworkAd checks the
 * app and unit ids, sets the OAID and starts SDK init; on success, loadRewardVideoAD requests one
 * ad of slot type 5. onLoad keeps the first ad, attaches its interaction and download listeners
 * and reports that data loaded. onMaterialCached then marks the ad ready and either reports a
 * cached load or, in bidding mode, bids the ad's eCPM in RMB cents. show registers the ad with
 * FsInitManager under the unit id, and that reference is cleared again on close, on a failed show
 * or when showing throws.
 */
package com.anythink.network.fission;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFission;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;

import java.util.List;
import java.util.Map;

public class FsRewardedVideoAdapter extends CustomRewardVideoAdapter {
    private final static String TAG = FsRewardedVideoAdapter.class.getSimpleName();

    private Context mContext;

    private Map<String, Object> extraMap;


    String mAppId;
    String mUnitId;
    String mPayload;

    /**
     * Set true by onMaterialCached and false by onMaterialCacheFailed; isAdReady needs it together
     * with a loaded ad.
     */
    private boolean mIsValid;

    /**
     * First ad of the most recent onLoad list; destory sets it back to null.
     */
    IFissionRewardVideo mFissionRewardVideo;

    /**
     * Overwritten from video_muted, with a default of true, each time a slot is built.
     */
    private boolean mVideoMuted = true;

    /**
     * Set by startBiddingRequest, and it makes onMaterialCached bid instead of reporting a cached
     * load.
     */
    private boolean mIsCBidding = false;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Without serverExtras the id fields keep their earlier values, so on a fresh adapter they
        // are null and the check below fails the load.
        if (serverExtras != null) {
            mAppId = ATInitMediation.getStringFromMap(serverExtras, "app_id");
            mUnitId = ATInitMediation.getStringFromMap(serverExtras, "unit_id");
        }

        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mUnitId)) {
            notifyATLoadFail("", "Fs appid or unitId is empty.");
            return;
        }

        this.mContext = context;

        String oaid = "";
        if (localExtras != null) {
            oaid = ATInitMediation.getStringFromMap(localExtras, "oa_id");
        }
        FsInitManager.getInstance().setOAId(oaid);

        // Init gets the stored mContext while the load gets the captured context parameter; both
        // are the same object here.
        FsInitManager.getInstance().initSDK(mContext, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadRewardVideoAD(context, serverExtras, localExtras);
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }
        });
    }

    /**
     * Always asks for exactly one ad of slot type 5 with an empty request id.
     */
    private FissionSlot getRequestParams(Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        mPayload = ATInitMediation.getStringFromMap(serverExtras, "payload");

        mVideoMuted = ATInitMediation.getBooleanFromMap(serverExtras, "video_muted", true);

        return new FissionSlot.Builder()
                .setContext(mContext)
                .setRequestId("")
                .setSlotType(5)
                .setSlotId(mUnitId)
                .setCount(1)
                .build();
    }

    private void loadRewardVideoAD(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        FissionSlot slot = getRequestParams(serverExtras, localExtras);

        FissionSdk.getLoadManager().loadRewardVideo(slot, new IFissionLoadManager.RewardVideoLoadListener() {

            // The bid needs mFissionRewardVideo from onLoad; if it is still null in bidding mode,
            // no bid and no load callback are sent.
            @Override
            public void onMaterialCached() {
                mIsValid = true;

                if (mIsCBidding) {
                    if (mBiddingListener != null && mFissionRewardVideo != null) {
                        double price = mFissionRewardVideo.getECpm();
                        FsBiddingNotice biddingNotice = new FsBiddingNotice(mFissionRewardVideo);
                        // The cached-ad argument is null because the ad stays in
                        // mFissionRewardVideo for show. For example, getECpm returning 150 bids
                        // 150.0 RMB cents.
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "", biddingNotice, ATAdConst.CURRENCY.RMB_CENT), null);
                    }

                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onMaterialCacheFailed(int code, String message) {
                // Clears readiness, so isAdReady returns false even while an ad object is still
                // held.
                mIsValid = false;
                notifyATLoadFail(code + "", message);
            }

            @Override
            public void onLoad(List<IFissionRewardVideo> list) {

                // A null or empty list produces no callback here. Only the first ad is kept, and
                // any further ads in the list are ignored.
                if (list != null && !list.isEmpty()) {
                    mFissionRewardVideo = list.get(0);
                    mFissionRewardVideo.setRewardInteractionListener(new IFissionRewardVideo.RewardVideoInteractionListener() {
                        @Override
                        public void onVideoComplete() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayEnd();
                            }
                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(boolean verified, int amount, Bundle bundle) {
                            // The reward is passed on only when verified; the amount and bundle
                            // are not forwarded.
                            if (mImpressionListener != null && verified) {
                                mImpressionListener.onReward();
                            }
                        }

                        @Override
                        public void onClose() {
                            // Drops the reference that show registered, before the close is
                            // reported.
                            FsInitManager.getInstance().clearRVReference();

                            //关闭激励视频广告
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdClosed();
                            }
                        }

                        @Override
                        public void onShow() {
                            //展示了激励视频广告
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayStart();
                            }
                        }

                        @Override
                        public void onClick(View view) {
                            //点击了激励视频广告
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayClicked();
                            }
                        }

                        @Override
                        public void onShowFailed(int code, String message) {
                            notifyShowFailed(code + "", message);
                        }
                    });

                    if (mFissionRewardVideo != null) {
                        mFissionRewardVideo.setDownloadListener(new IFission.AppDownloadListener() {
                            @Override
                            public void onDownloadStart() {

                                //开始下载app，弹出app二次确认弹窗
                                if (mImpressionListener != null) {
                                    // Only the download start is forwarded, asking the host to
                                    // confirm with an FsDownloadFirmInfo; the other download
                                    // events are ignored.
                                    mImpressionListener.onDownloadConfirm(context, new FsDownloadFirmInfo());
                                }
                            }

                            @Override
                            public void onDownloadPause(long downloadedSize, long totalSize) {

                            }

                            @Override
                            public void onDownloadFinish() {

                            }

                            @Override
                            public void onDownloadFail(int code, String reason) {

                            }

                            @Override
                            public void onInstall() {

                            }

                            @Override
                            public void onDownloadActive(long downloadedSize, long totalSize) {

                            }
                        });
                    }

                    // Data loaded is reported here, before material caching finishes; cache-loaded
                    // or the bid follows in onMaterialCached.
                    if (mLoadListener != null) {
                        mLoadListener.onAdDataLoaded();
                    }

                }
            }

            @Override
            public void onError(int code, String message) {
                notifyATLoadFail(code + "", message);
            }
        });
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        mIsCBidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return extraMap;
    }


    @Override
    public void show(Activity activity) {
        // With no loaded ad, show does nothing and reports no failure.
        if (mFissionRewardVideo != null) {
            try {
                // Registered before showing so that a close or a failed show can clear it. With a
                // null activity it is registered and then cleared at once by notifyShowFailed.
                FsInitManager.getInstance().putRVReference(mUnitId, mFissionRewardVideo);
                if (activity != null) {
                    mFissionRewardVideo.showReward(activity);
                } else {
                    notifyShowFailed("-1", "activity is null");
                }

            } catch (Throwable e) {
                // A throw from registering or showing clears the reference and is only printed;
                // the listener gets no show failure.
                FsInitManager.getInstance().clearRVReference();
                e.printStackTrace();
            }
        }
    }

    /**
     * No close follows a failed show, so the reference registered by show is dropped here.
     */
    private void notifyShowFailed(String code, String message) {
        FsInitManager.getInstance().clearRVReference();
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayFailed(code, message);
        }
    }

    @Override
    public void destory() {
        // Destroys the SDK ad and drops it, so isAdReady returns false afterwards.
        if (mFissionRewardVideo != null) {
            mFissionRewardVideo.destroy();
            mFissionRewardVideo = null;
        }

    }

    @Override
    public boolean isAdReady() {
        if (mFissionRewardVideo != null) {
            return mIsValid;
        }
        return false;
    }

    @Override
    public String getNetworkName() {
        return "fission";
    }

    @Override
    public String getNetworkPlacementId() {
        return mUnitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // The version comes from the init manager rather than straight from the SDK.
        return FsInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public ATInitMediation getMediationInitManager() {
        return FsInitManager.getInstance();
    }

    public void setDismissType(int dismissType) {
        this.mDismissType = dismissType;
    }
}
