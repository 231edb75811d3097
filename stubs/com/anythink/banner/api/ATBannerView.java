// Stand-in for the mediation SDK's banner view: a load fills it with the plain ad view, which
// counts as shown once the banner is on a window.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

import standin.AsyncLoad;
import standin.PlainAdView;

public class ATBannerView extends FrameLayout {
    private final AsyncLoad load = new AsyncLoad();
    private ATBannerListener listener;
    private boolean filled;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    /**
     * The placement id is ignored here; the real banner view loads for the placement set with it.
     */
    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        load.start(() -> {
            removeAllViews();
            PlainAdView.show(this, () -> {
                if (listener != null) listener.onBannerClicked(new ATAdInfo());
            }, () -> {
                filled = false;
                if (listener != null) listener.onBannerClose(new ATAdInfo());
            });
            filled = true;
            shown = false;
            if (listener != null) listener.onBannerLoaded();
            reportShow();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    private void reportShow() {
        if (filled && !shown && isAttachedToWindow() && listener != null) {
            shown = true;
            listener.onBannerShow(new ATAdInfo());
        }
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(load.isLoading(), filled);
    }

    public void destroy() {
        removeAllViews();
        filled = false;
        listener = null;
    }
}
