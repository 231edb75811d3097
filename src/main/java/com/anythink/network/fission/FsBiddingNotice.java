package com.anythink.network.fission;

import com.anythink.core.api.ATBiddingNotice;

/**
 * Bidding notice handed to the host with the price; holds the ad it was made for (a native ad
 * wrapper or the reward video).
 */
public class FsBiddingNotice implements ATBiddingNotice {
    /**
     * Typed Object so one notice class serves both native wrappers and the reward video.
     */
    final Object mAd;

    public FsBiddingNotice(Object ad) {
        mAd = ad;
    }
}
