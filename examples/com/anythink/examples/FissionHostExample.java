/*
 * Runs the fission adapters the way a mediation host would, under Robolectric on a real Activity,
 * and prints every callback the host receives. One PrintingHost object is passed as load listener,
 * bidding listener and rewarded video event listener to every adapter, so all output lands in one
 * stream. Each step starts an adapter call and then drains the main looper with idle(), so work
 * queued there has run before the next step prints its header. The steps run in order: native
 * load, native bidding, rewarded load, rewarded bidding, then show with a click and close, and
 * last a load with an empty unit id.
 */
package com.anythink.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.network.fission.FsNativeAdapter;
import com.anythink.network.fission.FsRewardedVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.zm.fissionsdk.api.FissionSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Plays the mediation host: creates the fission adapters, loads, bids and shows, and prints each call it gets. */
@RunWith(RobolectricTestRunner.class)
public class FissionHostExample {

    /**
     * Implements all three host callback interfaces with println calls, so one instance fits every
     * listener argument below; no callback keeps any state.
     */
    static class PrintingHost implements ATCustomLoadListener, ATBiddingListener, CustomRewardedVideoEventListener {
        @Override public void onAdDataLoaded() { System.out.println("host: data loaded"); }
        @Override public void onAdCacheLoaded(BaseAd... ads) { System.out.println("host: cache loaded " + Arrays.toString(ads)); }
        @Override public void onAdLoadError(String code, String msg) { System.out.println("host: load failed [" + code + "] " + msg); }
        @Override public void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad) {
            // The price and currency are read as fields of ATBiddingResult, and the ad printed is
            // the one handed back with the bid.
            System.out.println("host: bid price " + result.price + " " + result.currency + " cached ad " + ad);
        }
        @Override public void onRewardedVideoAdPlayStart() { System.out.println("host: play start"); }
        @Override public void onRewardedVideoAdPlayEnd() { System.out.println("host: play end"); }
        @Override public void onRewardedVideoAdPlayClicked() { System.out.println("host: click"); }
        @Override public void onRewardedVideoAdPlayFailed(String code, String msg) { System.out.println("host: play failed [" + code + "] " + msg); }
        @Override public void onReward() { System.out.println("host: reward"); }
        @Override public void onRewardedVideoAdClosed() { System.out.println("host: close"); }
        @Override public void onDownloadConfirm(Context context, ATNetworkConfirmInfo info) {
            // Only the class name of the confirm info is printed, which shows which
            // ATNetworkConfirmInfo subclass the adapter passed.
            System.out.println("host: download confirm " + info.getClass().getSimpleName());
        }
    }

    @Test
    public void run() {
        // setup() takes the Activity through create, start and resume, so its content view exists
        // for the show step and the tag lookups later.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrintingHost host = new PrintingHost();

        System.out.println("-- native load, unit_type 1, request_count 2");
        // Server extras come as strings, here unit_type 1 and request_count 2 on top of app_id;
        // the local extras argument is null.
        new FsNativeAdapter().internalLoad(activity, extras("unit_id", "n_demo", "unit_type", "1", "request_count", "2"), null, host);
        idle();

        System.out.println("-- native bidding, network eCPM 150");
        // The network eCPM is set to 150 here and nowhere else; the rewarded bidding step below
        // prints the same 150 without setting it again.
        FissionSdk.setECpm(150);
        new FsNativeAdapter().internalStartBiddingRequest(activity, extras("unit_id", "n_demo", "unit_type", "0"), null, host);
        idle();

        System.out.println("-- rewarded video load");
        FsRewardedVideoAdapter reward = new FsRewardedVideoAdapter();
        reward.internalLoad(activity, extras("unit_id", "r_demo"), null, host);
        idle();
        System.out.println("-- rewarded video bidding, network eCPM 150");
        FsRewardedVideoAdapter bidReward = new FsRewardedVideoAdapter();
        // This instance only bids and never calls internalLoad; the show below runs on it, and
        // isAdReady is printed first so the output shows whether bidding left an ad ready.
        bidReward.internalStartBiddingRequest(activity, extras("unit_id", "r_demo"), null, host);
        idle();
        System.out.println("-- rewarded video show, click, close (ready: " + bidReward.isAdReady() + ")");
        // After the show, the views tagged Ad and Close are looked up in the content view and
        // clicked, acting as the user; show must have added both, because findViewWithTag returns
        // null otherwise and performClick would throw.
        bidReward.internalShow(activity, host);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.findViewWithTag("Ad").performClick();
        content.findViewWithTag("Close").performClick();

        System.out.println("-- load with an empty unit_id");
        // Nothing runs the main looper after this call, so only what the adapter reports during
        // the call itself is printed.
        new FsRewardedVideoAdapter().internalLoad(activity, extras("unit_id", ""), null, host);
    }

    /**
     * Builds the server extras: app_id is put first, then the arguments are read as key, value
     * pairs, so extras("unit_id", "n_demo") gives {app_id=a_demo, unit_id=n_demo}. A repeated key
     * keeps its last value, and an odd count throws ArrayIndexOutOfBoundsException on the last
     * key.
     */
    private static Map<String, Object> extras(String... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_id", "a_demo");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due at the current clock, without
        // moving the clock, so delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
