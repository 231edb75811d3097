/*
 * Connects a mediation native placement to the network SDK's native ad loads. loadCustomNetworkAd
 * reads the server settings, checks the app and unit ids, passes the OAID to FsInitManager and
 * starts SDK init; on success, loadNativeAd builds a slot through getRequestParams and wraps each
 * returned ad as a native or an express ad, depending on mUnitType. When startBiddingRequest has
 * set the bidding flag first, the result goes to the bidding listener, priced at the last wrapped
 * ad's eCPM. Otherwise the wrapped ads go to the load listener. getRequestParams also fills the
 * video fields that the load callback passes to each wrapper.
 */
package com.anythink.network.fission;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fission native adapter
 */

public class FsNativeAdapter extends CustomNativeAdapter {
    /**
     * Taken from the server keys app_id and unit_id, and both must be non-empty or the load fails
     * before SDK init. mUnitId is also the slot id and the reported placement id.
     */
    String mAppId;
    String mUnitId;
    /**
     * Read by value in the load callback: "0" wraps each result as FsAtNativeAd, "1" as
     * FsAtNativeExpressAd; any other value, or none, fails a load and bids a price of 0.
     */
    String mUnitType;//0：原生 1：模板
    /**
     * Express type given to the slot; a value of 0 read from express_type is replaced with 1.
     */
    int mExpressType;

    /**
     * Taken from request_count; a value of 0 makes the slot ask for 1 ad.
     */
    int mAdCount;

    Context mContext;

    /**
     * These three are read with defaults of true, false and -1, and are handed to every wrapper
     * built in the load callback.
     */
    boolean mVideoMuted;
    boolean mVideoAutoPlay;
    int mVideoDuration;

    String mPayload;

    /**
     * Set only by startBiddingRequest, and it sends the load result to the bidding listener
     * instead of the load listener.
     */
    boolean isCBidding;


    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localExtra) {
        // Without serverExtra the id fields keep their earlier values, so on a fresh adapter they
        // are null and the check below fails the load.
        if (serverExtra != null) {
            mAppId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
            mUnitId = ATInitMediation.getStringFromMap(serverExtra, "unit_id");
            mUnitType = ATInitMediation.getStringFromMap(serverExtra, "unit_type");
            mExpressType = ATInitMediation.getIntFromMap(serverExtra, "express_type");
            if (mExpressType == 0) {
                mExpressType = 1;
            }
        }

        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mUnitId)) {
            notifyATLoadFail("", "FS appid or unitId is empty.");
            return;
        }

        mContext = context;

        String oaid = "";
        if (localExtra != null) {
            oaid = ATInitMediation.getStringFromMap(localExtra, "oa_id");
        }
        // An empty OAID string is passed when localExtra is absent.
        FsInitManager.getInstance().setOAId(oaid);
        FsInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadNativeAd(context, serverExtra, localExtra);
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }
        });
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        mContext = context;
        isCBidding = true;
        // Bidding reuses the normal load path; the flag set above decides where the result is
        // reported.
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    private void loadNativeAd(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        // Must run before the wrappers are built, because it fills mVideoMuted, mVideoAutoPlay and
        // mVideoDuration.
        FissionSlot slot = getRequestParams(serverExtra, localExtra);

        FissionSdk.getLoadManager().loadNative(slot, new IFissionLoadManager.NativeLoadListener() {

            @Override
            public void onLoad(List<IFissionNative> list) {
                if (list == null || list.isEmpty()) {
                    notifyATLoadFail("", "native Ad list is empty");
                    return;
                }

                List<CustomNativeAd> ads = new ArrayList<>();

                // After the loops this holds the last wrapped ad, whose eCPM becomes the bid
                // price. It stays null when mUnitType is neither "0" nor "1".
                CustomNativeAd customNativeAd = null;

                if ("0".equals(mUnitType)) {
                    for (IFissionNative iFsNative : list) {
                        customNativeAd = new FsAtNativeAd(context, iFsNative, mVideoMuted, mVideoAutoPlay, mVideoDuration);
                        ads.add(customNativeAd);
                    }
                } else if ("1".equals(mUnitType)) {
                    for (IFissionNative iFsNative : list) {
                        customNativeAd = new FsAtNativeExpressAd(context, iFsNative, mVideoMuted, mVideoAutoPlay, mVideoDuration);
                        ads.add(customNativeAd);
                    }
                }


                CustomNativeAd[] customNativeAds = ads.toArray(new CustomNativeAd[ads.size()]);
                if (isCBidding) {
                    if (mBiddingListener != null) {
                        // c2s 报价竞价成功
                        int ecpm;
                        // Example: three results with unit type "0" bid the eCPM of the third
                        // FsAtNativeAd, say 200, as 200.0 RMB cents, with the current time in
                        // milliseconds as the string argument.
                        if (customNativeAd instanceof FsAtNativeAd) {
                            ecpm = ((FsAtNativeAd) customNativeAd).mFissionNative.getECpm();

                        } else if (customNativeAd == null) {
                            ecpm = 0;
                        } else {
                            ecpm = ((FsAtNativeExpressAd) customNativeAd).mFissionExpressNative.getECpm();
                        }

                        double price = ecpm;

                        FsBiddingNotice biddingNotice = new FsBiddingNotice(customNativeAd);
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "", biddingNotice, ATAdConst.CURRENCY.RMB_CENT), customNativeAd);
                    }

                } else if (customNativeAds.length == 0) {
                    notifyATLoadFail("", "native Ad list is empty");
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(customNativeAds);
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
    public String getNetworkName() {
        return "fission";
    }

    @Override
    public String getNetworkPlacementId() {
        return mUnitId;
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkSDKVersion() {
        return FissionSdk.getSdkVersionName();
    }

    @Override
    public ATInitMediation getMediationInitManager() {
        return FsInitManager.getInstance();
    }

    /**
     * Requests slot type 1 with an empty request id. For example, request_count 0 gives a count of
     * 1 and request_count 3 gives 3. Reads mContext, so loadCustomNetworkAd must set it before
     * this runs.
     */
    public FissionSlot getRequestParams(Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        mPayload = ATInitMediation.getStringFromMap(serverExtra, "payload");

        mAdCount = ATInitMediation.getIntFromMap(serverExtra, "request_count");

        mVideoMuted = ATInitMediation.getBooleanFromMap(serverExtra, "video_muted", true);
        mVideoAutoPlay = ATInitMediation.getBooleanFromMap(serverExtra, "video_autoplay", false);
        mVideoDuration = ATInitMediation.getIntFromMap(serverExtra, "video_duration", -1);

        return new FissionSlot.Builder()
                .setContext(mContext)
                .setRequestId("")
                .setSlotType(1)
                .setExpressType(mExpressType)
                .setSlotId(mUnitId)
                .setCount(mAdCount == 0 ? 1 : mAdCount)
                .build();
    }
}
