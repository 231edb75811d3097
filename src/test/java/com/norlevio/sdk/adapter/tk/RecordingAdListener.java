/*
 * One object implements all five Flame listener interfaces, so a test can hand the same instance
 * to any adapter. Each callback appends a short text to calls, adding the failure code or timeout
 * flag where the callback has one, and tests compare the whole ordered list.
 */
package com.norlevio.sdk.adapter.tk;

import com.norlevio.sdk.ads.api.FlameBannerListener;
import com.norlevio.sdk.ads.api.FlameInterstitialListener;
import com.norlevio.sdk.ads.api.FlameNativeListener;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.ads.api.FlameSplashListener;

import java.util.ArrayList;
import java.util.List;

/** Records every Flame listener call as text, in order. */
public class RecordingAdListener implements FlameBannerListener, FlameInterstitialListener,
        FlameNativeListener, FlameRewardListener, FlameSplashListener {
    /**
     * Never cleared, so it holds every call since construction; JUnit's new test instance per test
     * gives each test an empty list.
     */
    public final List<String> calls = new ArrayList<>();

    @Override public void onAdLoaded() { calls.add("loaded"); }
    @Override public void onAdLoaded(boolean isTimeout) { calls.add("loaded " + isTimeout); }
    @Override public void onAdLoadTimeout() { calls.add("timeout"); }
    /**
     * Only the code is kept, so tests cannot check the failure message.
     */
    @Override public void onAdLoadFailed(String code, String message) { calls.add("failed " + code); }
    @Override public void onAdShowFailed(String code, String message) { calls.add("showFailed " + code); }
    @Override public void onAdClicked() { calls.add("clicked"); }
    @Override public void onAdShow() { calls.add("show"); }
    @Override public void onAdClosed() { calls.add("closed"); }
    @Override public void onReward() { calls.add("reward"); }
}
