// Stand-in for one native ad of the mediation SDK: an express ad that renders as the plain ad view;
// its "Close" view is the dislike (close) button.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import standin.PlainAdView;

public class NativeAd {
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private View adView;

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public boolean isNativeExpress() {
        return true;
    }

    /**
     * Always renders the plain view here and ignores selfRenderView.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        adView = PlainAdView.show(view, () -> {
            if (eventListener != null) eventListener.onAdClicked(view, new ATAdInfo());
        }, () -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, new ATAdInfo());
        });
        if (eventListener != null) eventListener.onAdImpressed(view, new ATAdInfo());
    }

    /**
     * Removes only the rendered view and leaves the container in place.
     */
    public void destory() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
