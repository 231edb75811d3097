// Stand-in for the mediation SDK's native ad loader: each request caches one ad, which
// getNativeAd hands out once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;

import java.util.ArrayDeque;
import java.util.Map;

import standin.AsyncLoad;

public class ATNative {
    private final AsyncLoad load = new AsyncLoad();
    private final ArrayDeque<NativeAd> cache = new ArrayDeque<>();
    private final ATNativeNetworkListener listener;

    /**
     * The placement id is ignored here; the real loader requests ads for it.
     */
    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        load.start(() -> {
            cache.add(new NativeAd());
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        return cache.poll();
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(load.isLoading(), !cache.isEmpty());
    }
}
