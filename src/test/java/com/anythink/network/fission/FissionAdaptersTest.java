/*
 * Checks the Fission native and rewarded-video adapters against a recording host under
 * Robolectric. Each test builds an adapter, passes load or bidding extras as a string-keyed map,
 * and drains the main looper so queued network callbacks reach the Host, whose calls list is then
 * compared in order. FissionSdk is steered through static settings (eCPM, no-fill, and failNext
 * for a named stage), which resetNetwork puts back after every test.
 */
package com.anythink.network.fission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.zm.fissionsdk.api.FissionSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FissionAdaptersTest {
    private Activity activity;
    /**
     * JUnit creates a new test-class instance per test, so each test starts with an empty Host.
     */
    private final Host host = new Host();

    /** Plays the mediation host: records what the adapters hand it. */
    static class Host implements ATCustomLoadListener, ATBiddingListener, CustomRewardedVideoEventListener {
        /**
         * Each callback appends one string; errors read "error <code> <msg>", so an empty code
         * shows as two spaces, as in "error  init refused".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Replaced on every cache load, so it holds only the latest adapter's ads.
         */
        BaseAd[] ads;
        ATBiddingResult bid;
        BaseAd bidAd;

        @Override public void onAdDataLoaded() { calls.add("dataLoaded"); }
        @Override public void onAdCacheLoaded(BaseAd... ads) { this.ads = ads; calls.add("cacheLoaded"); }
        @Override public void onAdLoadError(String code, String msg) { calls.add("error " + code + " " + msg); }
        @Override public void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad) {
            bid = result;
            bidAd = ad;
            calls.add(result.isSuccess ? "bid " + result.price : "bidFail " + result.errorMsg);
        }
        @Override public void onRewardedVideoAdPlayStart() { calls.add("playStart"); }
        @Override public void onRewardedVideoAdPlayEnd() { calls.add("playEnd"); }
        @Override public void onRewardedVideoAdPlayClicked() { calls.add("click"); }
        @Override public void onRewardedVideoAdPlayFailed(String code, String msg) { calls.add("playFail " + code + " " + msg); }
        @Override public void onReward() { calls.add("reward"); }
        @Override public void onRewardedVideoAdClosed() { calls.add("close"); }
        @Override public void onDownloadConfirm(Context context, ATNetworkConfirmInfo info) {
            // Recording "downloadConfirm?" for any other info type lets the show test check the
            // concrete class.
            calls.add(info instanceof FsDownloadFirmInfo ? "downloadConfirm" : "downloadConfirm?");
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void resetNetwork() {
        // These settings are static and outlive a test; without this reset an eCPM or no-fill from
        // one test would leak into the next.
        FissionSdk.setECpm(0);
        FissionSdk.setNoFill(false);
    }

    /**
     * Pairs arguments as key, value, key, value: extras("unit_id", "u1", "request_count", 3) gives
     * {unit_id=u1, request_count=3}. An odd count throws ArrayIndexOutOfBoundsException and a
     * non-String key throws ClassCastException.
     */
    private static Map<String, Object> extras(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Runs the tasks now due on the main looper, which is where the asserted adapter results are
     * delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeLoadWrapsEachAdByUnitType() {
        FsNativeAdapter express = new FsNativeAdapter();
        // Unit type "1" with request_count "2" yields two express ads.
        express.internalLoad(activity, extras("app_id", "a1", "unit_id", "u1", "unit_type", "1", "request_count", "2"), null, host);
        idle();
        assertEquals(2, host.ads.length);
        assertTrue(host.ads[0] instanceof FsAtNativeExpressAd);

        FsNativeAdapter selfRender = new FsNativeAdapter();
        // unit_type may be an Integer and request_count may be left out; this load hands over a
        // single self-render ad.
        selfRender.internalLoad(activity, extras("app_id", "a1", "unit_id", "u1", "unit_type", 0), null, host);
        idle();
        assertEquals(1, host.ads.length);
        assertTrue(host.ads[0] instanceof FsAtNativeAd);

        FsNativeAdapter other = new FsNativeAdapter();
        // Any other unit type produces no ads, so the load fails with an empty code.
        other.internalLoad(activity, extras("app_id", "a1", "unit_id", "u1", "unit_type", "2"), null, host);
        idle();
        assertEquals(Arrays.asList("cacheLoaded", "cacheLoaded", "error  native Ad list is empty"), host.calls);
    }

    @Test
    public void nativeLoadFailures() {
        // The init failure armed here surfaces on the second load, because the first is rejected
        // for its empty unit_id.
        FissionSdk.failNext("init", 1, "init refused");
        new FsNativeAdapter().internalLoad(activity, extras("app_id", "a2", "unit_id", ""), null, host);
        new FsNativeAdapter().internalLoad(activity, extras("app_id", "a2", "unit_id", "u1", "unit_type", "1"), null, host);
        // A load failure keeps the network's own code, 40020, in the reported error.
        FissionSdk.failNext("load", 40020, "no ad");
        new FsNativeAdapter().internalLoad(activity, extras("app_id", "a2", "unit_id", "u1", "unit_type", "1"), null, host);
        idle();
        FissionSdk.setNoFill(true);
        new FsNativeAdapter().internalLoad(activity, extras("app_id", "a2", "unit_id", "u1", "unit_type", "1"), null, host);
        idle();
        assertEquals(Arrays.asList("error  FS appid or unitId is empty.", "error  init refused",
                "error 40020 no ad", "error  native Ad list is empty"), host.calls);
    }

    @Test
    public void nativeBidIsPricedFromTheLastAdInRmbCents() {
        // The eCPM passes through unchanged as a double, 150 becoming a price of 150.0 in RMB
        // cents.
        FissionSdk.setECpm(150);
        FsNativeAdapter adapter = new FsNativeAdapter();
        // Three ads are requested, yet the host receives one bid, whose ad is the one the bidding
        // notice holds.
        assertTrue(adapter.internalStartBiddingRequest(activity,
                extras("app_id", "a1", "unit_id", "u1", "unit_type", "0", "request_count", 3), null, host));
        idle();
        assertEquals(Arrays.asList("bid 150.0"), host.calls);
        assertEquals(ATAdConst.CURRENCY.RMB_CENT, host.bid.currency);
        assertSame(host.bidAd, ((FsBiddingNotice) host.bid.biddingNotice).mAd);
        assertTrue(host.bidAd instanceof FsAtNativeAd);
    }

    @Test
    public void rewardVideoIsReadyOnlyOnceCached() {
        FsRewardedVideoAdapter adapter = new FsRewardedVideoAdapter();
        adapter.internalLoad(activity, extras("app_id", "a1", "unit_id", "r1"), null, host);
        // runOneTask executes only the first queued task: data has loaded but caching has not, so
        // the ad is not yet ready.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(Arrays.asList("dataLoaded"), host.calls);
        assertFalse(adapter.isAdReady());
        idle();
        assertTrue(adapter.isAdReady());
        assertEquals(Arrays.asList("dataLoaded", "cacheLoaded"), host.calls);
        adapter.destory();
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void rewardVideoLoadOrCachingFailureFailsTheLoad() {
        // A failed load reports its error with no dataLoaded before it; a caching failure follows
        // dataLoaded and leaves the adapter unready.
        FissionSdk.failNext("load", 4100, "no video");
        new FsRewardedVideoAdapter().internalLoad(activity, extras("app_id", "a1", "unit_id", "r1"), null, host);
        idle();
        FissionSdk.failNext("cache", 3, "material broken");
        FsRewardedVideoAdapter adapter = new FsRewardedVideoAdapter();
        adapter.internalLoad(activity, extras("app_id", "a1", "unit_id", "r1"), null, host);
        idle();
        assertEquals(Arrays.asList("error 4100 no video", "dataLoaded", "error 3 material broken"), host.calls);
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void rewardVideoBidIsSentOnceCached() {
        FissionSdk.setECpm(88);
        FsRewardedVideoAdapter adapter = new FsRewardedVideoAdapter();
        // Bidding also loads and caches: after idling the adapter is ready and the notice holds
        // its mFissionRewardVideo.
        adapter.internalStartBiddingRequest(activity, extras("app_id", "a1", "unit_id", "r1"), null, host);
        idle();
        assertEquals(Arrays.asList("bid 88.0"), host.calls);
        assertSame(adapter.mFissionRewardVideo, ((FsBiddingNotice) host.bid.biddingNotice).mAd);
        assertTrue(adapter.isAdReady());
    }

    @Test
    public void rewardVideoShowReportsEachCallback() {
        FsRewardedVideoAdapter adapter = new FsRewardedVideoAdapter();
        adapter.internalLoad(activity, extras("app_id", "a1", "unit_id", "r1"), null, host);
        idle();
        // Drops the load callbacks so only show-time events are compared.
        host.calls.clear();
        // Show adds views tagged "Ad" and "Close" to the content; start, end and reward are
        // recorded before either is tapped.
        adapter.internalShow(activity, host);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Tapping the ad reports a click, then a download confirmation carrying an
        // FsDownloadFirmInfo.
        content.findViewWithTag("Ad").performClick();
        // Closing reports close and removes the ad's views from content.
        content.findViewWithTag("Close").performClick();
        assertEquals(Arrays.asList("playStart", "playEnd", "reward", "click", "downloadConfirm", "close"), host.calls);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void rewardVideoShowFailureReachesTheImpressionListener() {
        FsRewardedVideoAdapter adapter = new FsRewardedVideoAdapter();
        adapter.internalLoad(activity, extras("app_id", "a1", "unit_id", "r1"), null, host);
        idle();
        host.calls.clear();
        // A null activity is reported through onRewardedVideoAdPlayFailed with code -1 rather than
        // thrown.
        adapter.internalShow(null, host);
        FissionSdk.failNext("show", 5001, "player broken");
        adapter.internalShow(activity, host);
        assertEquals(Arrays.asList("playFail -1 activity is null", "playFail 5001 player broken"), host.calls);
    }

    @Test
    public void adaptersNameTheNetworkPlacementAndSdkVersion() {
        FsNativeAdapter nativeAdapter = new FsNativeAdapter();
        nativeAdapter.internalLoad(activity, extras("app_id", "a1", "unit_id", "n9", "unit_type", "1"), null, host);
        FsRewardedVideoAdapter rewardAdapter = new FsRewardedVideoAdapter();
        rewardAdapter.internalLoad(activity, extras("app_id", "a1", "unit_id", "r9"), null, host);
        // No idling is needed here: name, placement id (the unit_id extra) and SDK version are
        // readable right after internalLoad returns.
        assertEquals("fission", nativeAdapter.getNetworkName());
        assertEquals("fission", rewardAdapter.getNetworkName());
        assertEquals("n9", nativeAdapter.getNetworkPlacementId());
        assertEquals("r9", rewardAdapter.getNetworkPlacementId());
        assertEquals(FissionSdk.getSdkVersionName(), nativeAdapter.getNetworkSDKVersion());
        assertEquals(FissionSdk.getSdkVersionName(), rewardAdapter.getNetworkSDKVersion());
        assertSame(FsInitManager.getInstance(), rewardAdapter.getMediationInitManager());
    }
}
