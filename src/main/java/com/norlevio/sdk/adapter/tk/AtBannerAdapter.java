/*
 * Wraps an ATBannerView as a FlameBannerAd and forwards the banner callbacks one-for-one to the
 * FlameBannerListener. The constructor resolves the caller's id to a placement id through
 * ConfigManager. When the result is empty, it reports a load failure at once and leaves both
 * fields null, so the adapter has no view. load passes the requested size as local extras before
 * it requests an ad. getAdView hands the view to the caller to attach, remove detaches it from its
 * parent, and destroy releases it.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.norlevio.sdk.ads.api.FlameBannerAd;
import com.norlevio.sdk.ads.api.FlameBannerListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.manager.ConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * TK Banner广告类
 */
public class AtBannerAdapter implements FlameBannerAd, ATBannerListener {

    /**
     * Null when placement lookup failed, and again after destroy.
     */
    private ATBannerView atBannerAd;
    private FlameBannerListener listener;

    public AtBannerAdapter(Activity activity, String apiId, FlameBannerListener listener) {
        String placementId = ConfigManager.getInstance().getPId(apiId);
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                // Reported synchronously, before the caller holds the adapter. The listener is not
                // stored in this case, so no later callbacks reach it.
                listener.onAdLoadFailed("14002", "placementId is invalid: " + apiId);
            }
            return;
        }
        this.listener = listener;
        atBannerAd = new ATBannerView(activity);
        atBannerAd.setPlacementId(placementId);
        atBannerAd.setBannerAdListener(this);
    }

    /**
     * 加载广告
     */
    @Override
    public void load(int width, int height) {
        // For example, load(320, 50) sends {key_width: 320, key_height: 50}. The extras are set
        // before loadAd so the request sees them.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);    //定制Banner宽度
        localMap.put("key_height", height);  //定制Banner高度
        atBannerAd.setLocalExtra(localMap);
        atBannerAd.loadAd();
    }

    @Override
    public void onBannerLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onBannerFailed(AdError adError) {
        if (listener != null) {
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onBannerClicked(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onBannerShow(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onBannerClose(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo adInfo) {
        // Auto-refresh results are only logged and never reach the listener.
        FlameLogger.i("onBannerAutoRefreshed");
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        FlameLogger.w("onBannerAutoRefreshFail: " + adError.getDesc());
    }

    @Override
    public void remove() {
        if (atBannerAd != null) {
            // Detaches the view but keeps it, so it can later be attached again or destroyed.
            ViewParent parent = atBannerAd.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(atBannerAd);
            }
        }
    }

    /**
     * 释放广告
     */
    @Override
    public void destroy() {
        if (atBannerAd != null) {
            // Nulling the field makes isLoading answer false, makes getAdView return null, and
            // turns a repeated destroy into a no-op.
            atBannerAd.destroy();
            atBannerAd = null;
        }
    }

    @Override
    public FrameLayout getAdView() {
        // Returns null when construction found no placement or after destroy.
        return atBannerAd;
    }

    /**
     * 查询是否正在加载中
     *
     * @return true为正在加载，false未加载中
     */
    @Override
    public boolean isLoading() {
        return atBannerAd != null && atBannerAd.checkAdStatus().isLoading();
    }
}
