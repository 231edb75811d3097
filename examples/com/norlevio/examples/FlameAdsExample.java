/*
 * Uses the ad library through the AdapterManager interface as an app would: placement names are
 * registered in ConfigManager, the tk manager is taken from PlatformAdapterManagerFactory and
 * initialised, and then a banner, an interstitial, a native ad and a rewarded video are loaded and
 * shown. Each ad gets its own Printer tagged with its type, so the output shows which ad fired
 * each callback. After each load the main looper is drained, and then the views tagged Ad and
 * Close in the view the ad was shown in are clicked. The placements must be set before any adapter
 * is made, as AtRewardAdapter resolves its id through ConfigManager in its constructor and reports
 * 14002 when none is found.
 */
package com.norlevio.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlevio.sdk.adapter.AdapterManager;
import com.norlevio.sdk.adapter.PlatformAdapterManagerFactory;
import com.norlevio.sdk.ads.api.FlameBannerAd;
import com.norlevio.sdk.ads.api.FlameBannerListener;
import com.norlevio.sdk.ads.api.FlameInterstitialAd;
import com.norlevio.sdk.ads.api.FlameInterstitialListener;
import com.norlevio.sdk.ads.api.FlameNativeAd;
import com.norlevio.sdk.ads.api.FlameNativeListener;
import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameRewardListener;
import com.norlevio.sdk.manager.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Uses the library as an app would: the tk manager, then a banner, an interstitial, a native ad and a rewarded video. */
@RunWith(RobolectricTestRunner.class)
public class FlameAdsExample {

    /** Prints every callback, prefixed with the ad type; one listener serves all ad types. */
    static class Printer implements FlameBannerListener, FlameInterstitialListener, FlameNativeListener,
            FlameRewardListener {
        /**
         * Label printed before each callback name.
         */
        private final String type;

        Printer(String type) {
            this.type = type;
        }

        private void print(String call) {
            System.out.println(type + ": " + call);
        }

        @Override public void onAdLoaded() { print("onAdLoaded"); }
        @Override public void onAdLoadFailed(String code, String message) { print("onAdLoadFailed " + code + " " + message); }
        /**
         * Show failures print only the code, while load failures print the message as well.
         */
        @Override public void onAdShowFailed(String code, String message) { print("onAdShowFailed " + code); }
        @Override public void onAdClicked() { print("onAdClicked"); }
        @Override public void onAdShow() { print("onAdShow"); }
        @Override public void onAdClosed() { print("onAdClosed"); }
        @Override public void onReward() { print("onReward"); }
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Keys are the names passed to the create methods below, values the ids they map to; a
        // name missing here fails at creation.
        Map<String, String> placements = new HashMap<>();
        placements.put("banner", "b_banner");
        placements.put("interstitial", "b_inter");
        placements.put("native", "b_native");
        placements.put("reward", "b_reward");
        ConfigManager.getInstance().setPlacements(placements);

        // create("tk") picks the manager by platform name; after this line the test sees only the
        // AdapterManager interface.
        AdapterManager manager = PlatformAdapterManagerFactory.load().create("tk");
        manager.init(activity, "a_demo", "k_demo");
        // Printed right after init and before the looper is idled.
        System.out.println("initialized: " + manager.isInitialized());

        FlameBannerAd banner = manager.createBannerAdapter(activity, "banner", new Printer("banner"));
        banner.load(320, 50);
        idle();
        // The banner view is attached only after the load and the idle, and clickAndClose searches
        // that view, not the whole content view.
        content.addView(banner.getAdView());
        clickAndClose(banner.getAdView());
        // destroy comes after the click and close, so their callbacks print while the banner still
        // exists.
        banner.destroy();

        FlameInterstitialAd interstitial = manager.createInterstitialAdapter(activity, "interstitial", new Printer("interstitial"));
        interstitial.load();
        idle();
        // Interstitial and reward ads show on the Activity, so their Ad and Close views are
        // searched under the content view.
        interstitial.show(activity);
        clickAndClose(content);

        FlameNativeAd nativeAd = manager.createNativeAdapter(activity, "native", new Printer("native"));
        // The native ad is rendered into this container: it is added to the layout, passed to
        // show, and searched for the Ad and Close views.
        FrameLayout nativeView = manager.createNativeViewAdapter(activity);
        content.addView(nativeView);
        nativeAd.load(600, 300);
        idle();
        nativeAd.show(nativeView);
        clickAndClose(nativeView);

        FlameRewardAd reward = manager.createRewardAdapter(activity, "reward", new Printer("reward"));
        reward.load();
        idle();
        reward.show(activity);
        clickAndClose(content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view tagged Ad, then the one tagged Close, searching only under parent;
     * findViewWithTag returns null when no such view exists, and performClick then throws
     * NullPointerException.
     */
    private static void clickAndClose(ViewGroup parent) {
        parent.findViewWithTag("Ad").performClick();
        parent.findViewWithTag("Close").performClick();
    }
}
