/*
 * Holds what is needed to render a fission self-rendered native ad: the context, the
 * IFissionNative it wraps, and the mute, auto-play and video duration settings given at creation.
 */
package com.anythink.network.fission;

import android.content.Context;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

/**
 * Fission self-rendered native ad handed to the host
 */
public class FsAtNativeAd extends CustomNativeAd {
    final Context mContext;
    final IFissionNative mFissionNative;
    final boolean mVideoMuted;
    final boolean mVideoAutoPlay;
    /**
     * All fields are final and package-private, so classes in this package read them directly and
     * no value changes after construction.
     */
    final int mVideoDuration;

    public FsAtNativeAd(Context context, IFissionNative fissionNative, boolean videoMuted, boolean videoAutoPlay, int videoDuration) {
        mContext = context;
        mFissionNative = fissionNative;
        mVideoMuted = videoMuted;
        mVideoAutoPlay = videoAutoPlay;
        mVideoDuration = videoDuration;
    }
}
