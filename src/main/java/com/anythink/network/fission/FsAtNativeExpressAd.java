/*
 * Holds what is needed to render a fission express native ad: the context, the IFissionNative it
 * wraps, and the mute, auto-play and video duration settings given at creation.
 */
package com.anythink.network.fission;

import android.content.Context;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

/**
 * Fission express (template) native ad handed to the host
 */
public class FsAtNativeExpressAd extends CustomNativeAd {
    final Context mContext;
    /**
     * Named mFissionExpressNative, unlike mFissionNative in FsAtNativeAd, though the constructor
     * takes the same IFissionNative type.
     */
    final IFissionNative mFissionExpressNative;
    final boolean mVideoMuted;
    final boolean mVideoAutoPlay;
    final int mVideoDuration;

    public FsAtNativeExpressAd(Context context, IFissionNative fissionNative, boolean videoMuted, boolean videoAutoPlay, int videoDuration) {
        mContext = context;
        mFissionExpressNative = fissionNative;
        mVideoMuted = videoMuted;
        mVideoAutoPlay = videoAutoPlay;
        mVideoDuration = videoDuration;
    }
}
