/*
 * Wraps an ATNative request object as a FlameNativeAd and keeps the loaded NativeAd separately
 * while it is on screen. load sends the container size and requests an ad. show takes the cached
 * NativeAd from ATNative, releases any earlier one, attaches this adapter's event and dislike
 * listeners, and renders the ad into the given container, which must be an ATNativeAdView. Network
 * callbacks report load results, and event callbacks report impressions and clicks. Both a
 * close-button tap and the end of a video tell the listener the ad closed and then release the
 * shown ad.
 */
package com.norlevio.sdk.adapter.tk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.norlevio.sdk.ads.api.FlameNativeAd;
import com.norlevio.sdk.ads.api.FlameNativeListener;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.manager.ConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * TK Native广告类
 */
public class AtNativeAdapter implements FlameNativeAd, ATNativeNetworkListener, ATNativeEventListener {

    private FlameNativeListener listener;
    /**
     * Request object, null when placement lookup failed in the constructor.
     */
    private ATNative atNative;
    /**
     * The ad currently shown, owned here until remove releases it. It is null before the first
     * show and after remove or destroy.
     */
    private NativeAd nativeAd;

    /**
     * Attached to each NativeAd in show. A close-button tap ends the ad the same way a finished
     * video does.
     */
    final ATNativeDislikeListener dislikeListener = new ATNativeDislikeListener() {
        @Override
        public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
            FlameLogger.i("Native ad close button clicked.");
            AtNativeAdapter.this.notifyAdClosed();
            AtNativeAdapter.this.remove();
        }
    };

    public AtNativeAdapter(Activity activity, String apiId, FlameNativeListener listener) {
        String placementId = ConfigManager.getInstance().getPId(apiId);
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onAdLoadFailed("14002", "placementId is invalid: " + apiId);
            }
            return;
        }
        this.listener = listener;
        // This adapter is the network listener, so load success and failure arrive in
        // onNativeAdLoaded and onNativeAdLoadFail.
        atNative = new ATNative(activity, placementId, this);
    }

    private void notifyAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    private void notifyAdShowFailed(String code, String message) {
        if (listener != null) {
            listener.onAdShowFailed(code, message);
        }
    }

    /**
     * 加载广告
     */
    @Override
    public void load(int width, int height) {
        // 传入广告容器的宽高
        Map<String, Object> localMap = new HashMap<>();
        // For example, load(360, 200) sends key_width 360 and key_height 200. They are set before
        // makeAdRequest so the request uses them.
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }

    @Override
    public void onNativeAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        if (listener != null) {
            listener.onAdLoadFailed(adError.getCode(), adError.getDesc());
        }
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
        // The impression is what triggers onAdShow, not show() returning.
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
        FlameLogger.i("Native ad video started.");
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        FlameLogger.i("Native ad video ended.");
        // The end of video playback counts as a close: the listener gets onAdClosed, then the
        // NativeAd is released.
        notifyAdClosed();
        remove();
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
        FlameLogger.i("Native ad video progress: " + progress);
    }

    /**
     * 显示广告
     *
     * @param container 展示广告View的container
     */
    @Override
    public void show(FrameLayout container) {
        // The container must be an ATNativeAdView. The cast comes before the ready check, so any
        // other FrameLayout throws ClassCastException even when no ad is ready.
        ATNativeAdView view = (ATNativeAdView) container;
        if (!isReady()) {
            // Only a log line is written here; the listener gets no show failure in this case.
            FlameLogger.w("Native ad is not ready, cannot show.");
            return;
        }
        // The local variable shadows the field, so the older shown ad can still be released below.
        NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd != null) {
            if (this.nativeAd != null) {
                // The previous ad is released before it is replaced, so at most one NativeAd is
                // held at a time.
                this.nativeAd.destory();
            }
            this.nativeAd = nativeAd;
            this.nativeAd.setNativeEventListener(this);
            this.nativeAd.setDislikeCallbackListener(dislikeListener);

            // Clears the earlier rendering before drawing the new ad.
            view.removeAllViews();
            try {
                // Only express (template) ads are rendered. A self-rendered ad, or a render that
                // throws, fails the show and leaves the emptied view as it was.
                if (this.nativeAd.isNativeExpress()) {// 模板广告
                    this.nativeAd.renderAdContainer(view, null);
                } else {// 自渲染广告
                    FlameLogger.e("暂不支持自渲染信息流广告");
                    notifyAdShowFailed("14004", "Self-rendered native ad is not supported");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyAdShowFailed("14004", "Native ad render failed: " + e.getMessage());
                return;
            }
            // Reached only after a successful template render.
            view.setVisibility(View.VISIBLE);
        } else {
            FlameLogger.w("Native ad is null, cannot show.");
            // The listener gets show failure 14004, and this.nativeAd keeps the previously shown
            // ad.
            notifyAdShowFailed("14004", "Native ad is null");
        }
    }

    @Override
    public void remove() {
        // Releases only the shown NativeAd. atNative stays, so isReady, isLoading and a new load
        // still work.
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
    }

    /**
     * 释放广告
     */
    @Override
    public void destroy() {
        // The same release as remove, so calling remove or show afterwards does not release it
        // again.
        remove();
    }


    /**
     * 查询是否正在加载中
     *
     * @return true为正在加载，false未加载中
     */
    @Override
    public boolean isLoading() {
        // Reads the live status from ATNative on every call rather than caching it.
        return atNative.checkAdStatus().isLoading();
    }

    /**
     * 查询广告是否可以展示了
     *
     * @return true为缓存完成且有效，false为广告无效
     */
    @Override
    public boolean isReady() {
        return atNative.checkAdStatus().isReady();
    }
}
