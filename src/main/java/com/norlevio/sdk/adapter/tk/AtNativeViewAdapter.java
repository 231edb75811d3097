/*
 * Adds nothing to ATNativeAdView beyond a Context constructor, so it can be created and placed in
 * a layout as the native ad container.
 */
package com.norlevio.sdk.adapter.tk;

import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * TK 信息流广告容器：AtNativeAdapter.show 在其中渲染广告
 */
public class AtNativeViewAdapter extends ATNativeAdView {

    public AtNativeViewAdapter(Context context) {
        super(context);
    }
}
