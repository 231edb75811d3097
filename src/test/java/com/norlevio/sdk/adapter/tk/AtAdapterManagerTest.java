/*
 * Robolectric tests that drive the "tk" adapter manager through each Flame ad type against the
 * com.anythink classes, and compare the ordered callback text that RecordingAdListener collects.
 * setUp builds a started activity, maps the placement key "api" in ConfigManager, then creates and
 * inits the manager that all tests but one share. A load is expected to finish only after idle()
 * runs the main looper. That is why tests check isLoading right after load and check readiness
 * after idling. Clicks go to views tagged "Ad" and "Close", so each expected list follows the
 * order in which the test clicks.
 */
package com.norlevio.sdk.adapter.tk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlevio.sdk.adapter.AdapterManager;
import com.norlevio.sdk.adapter.PlatformAdapterManagerFactory;
import com.norlevio.sdk.ads.api.FlameBannerAd;
import com.norlevio.sdk.ads.api.FlameInterstitialAd;
import com.norlevio.sdk.ads.api.FlameNativeAd;
import com.norlevio.sdk.ads.api.FlameRewardAd;
import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.manager.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AtAdapterManagerTest {
    private Activity activity;
    private AdapterManager manager;
    private final RecordingAdListener listener = new RecordingAdListener();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only "api" is mapped, to "b1". Any other id, such as "none" in the failure test, has no
        // entry, and the adapters are expected to report it as code 14002.
        ConfigManager.getInstance().setPlacements(Collections.singletonMap("api", "b1"));
        manager = PlatformAdapterManagerFactory.load().create("tk");
        manager.init(activity, "app", "key");
    }

    private static void idle() {
        // Runs every task queued on the paused main looper; the listener sees "loaded" only after
        // this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * findViewWithTag returns null when no view under parent has the tag, so a missing "Ad" or
     * "Close" view fails the test with a NullPointerException.
     */
    private static void click(ViewGroup parent, String tag) {
        parent.findViewWithTag(tag).performClick();
    }

    @Test
    public void onlyTkIsSupported() {
        assertTrue(manager instanceof AtAdapterManager);
        // The match is case-sensitive: "TK" fails like "gm", and null gives the same
        // UnsupportedOperationException rather than a NullPointerException.
        for (String type : Arrays.asList("gm", "TK", null)) {
            assertThrows(UnsupportedOperationException.class,
                    () -> PlatformAdapterManagerFactory.load().create(type));
        }
    }

    @Test
    public void initStartsThePlatformAndSetsTheFlag() {
        AdapterManager fresh = PlatformAdapterManagerFactory.load().create("tk");
        assertFalse(fresh.isInitialized());
        fresh.init(activity, "app", "key");
        // The log check below passes only if setDebug(true) reaches ATSDK.setNetworkLogDebug,
        // whose log line under the "ATSDK" tag must match word for word.
        fresh.setDebug(true);
        assertTrue(fresh.isInitialized());
        assertTrue(ShadowLog.getLogsForTag("ATSDK").stream()
                .anyMatch(log -> log.msg.equals("network log debug true")));
    }

    @Test
    public void unmappedApiIdReports14002ForEveryAdType() {
        manager.createBannerAdapter(activity, "none", listener);
        manager.createInterstitialAdapter(activity, "none", listener);
        manager.createNativeAdapter(activity, "none", listener);
        FlameRewardAd reward = manager.createRewardAdapter(activity, "none", listener);
        FlameSplashAd splash = manager.createSplashAdapter(activity, "none", listener);
        reward.load();
        splash.load();
        // Five failures are expected for five ad types, all before any idle(), so failures need no
        // looper turn; afterwards nothing is ready or loading.
        assertEquals(Collections.nCopies(5, "failed 14002"), listener.calls);
        assertFalse(reward.isReady() || splash.isReady() || reward.isLoading());
    }

    @Test
    public void bannerLoadsShowsOnceOnScreenAndCloses() {
        FlameBannerAd banner = manager.createBannerAdapter(activity, "api", listener);
        banner.load(320, 50);
        assertTrue(banner.isLoading());
        idle();
        // "show" is recorded only once the banner view joins the window-attached content, not at
        // load time.
        content().addView(banner.getAdView());
        click(banner.getAdView(), "Ad");
        click(banner.getAdView(), "Close");
        assertEquals(Arrays.asList("loaded", "show", "clicked", "closed"), listener.calls);
        // remove detaches the ad view from its parent; destroy then leaves it not loading.
        banner.remove();
        assertNull(banner.getAdView().getParent());
        banner.destroy();
        assertFalse(banner.isLoading());
    }

    @Test
    public void interstitialShowsOnlyWhenReady() {
        FlameInterstitialAd ad = manager.createInterstitialAdapter(activity, "api", listener);
        // Showing before any load records nothing, as the expected list starts with "loaded".
        ad.show(activity);
        ad.load();
        idle();
        assertTrue(ad.isReady());
        ad.show(activity);
        // A show uses up the loaded ad, so another show would need another load.
        assertFalse(ad.isReady());
        click(content(), "Ad");
        click(content(), "Close");
        assertEquals(Arrays.asList("loaded", "show", "clicked", "closed"), listener.calls);
        // Tapping "Close" takes the interstitial's view back out of the activity content.
        assertEquals(0, content().getChildCount());
        // A finished but unshown load is dropped by destroy, so isReady reads false afterwards.
        ad.load();
        idle();
        ad.destroy();
        assertFalse(ad.isReady());
    }

    @Test
    public void nativeAdRendersInTheViewAdapterAndClosesOnDislike() {
        FlameNativeAd ad = manager.createNativeAdapter(activity, "api", listener);
        FrameLayout container = manager.createNativeViewAdapter(activity);
        ad.show(container);
        // A show with nothing loaded leaves the container empty and records no callback.
        assertEquals(0, container.getChildCount());
        ad.load(600, 300);
        assertTrue(ad.isLoading());
        idle();
        assertTrue(ad.isReady());
        ad.show(container);
        click(container, "Ad");
        // The "Close" view is the native ad's dislike button; it closes the ad, empties the
        // container and leaves nothing ready.
        click(container, "Close");
        assertEquals(Arrays.asList("loaded", "show", "clicked", "closed"), listener.calls);
        assertEquals(0, container.getChildCount());
        assertFalse(ad.isReady());
    }

    @Test
    public void nativeVideoEndClosesTheAd() {
        AtNativeAdapter ad = (AtNativeAdapter) manager.createNativeAdapter(activity, "api", listener);
        AtNativeViewAdapter container = (AtNativeViewAdapter) manager.createNativeViewAdapter(activity);
        ad.load(600, 300);
        idle();
        ad.show(container);
        // Calls the adapter's video-end handler directly, as the SDK's event listener would; it
        // reports "closed" without any click and clears the container.
        ad.onAdVideoEnd(container);
        assertEquals(Arrays.asList("loaded", "show", "closed"), listener.calls);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoPlaysToTheRewardAndCloses() {
        FlameRewardAd ad = manager.createRewardAdapter(activity, "api", listener);
        ad.load();
        assertTrue(ad.isLoading());
        idle();
        ad.show(activity);
        click(content(), "Ad");
        click(content(), "Close");
        // "reward" comes straight after "show" because the rewarded video plays to its end inside
        // show, before the test clicks.
        assertEquals(Arrays.asList("loaded", "show", "reward", "clicked", "closed"), listener.calls);
        ad.destroy();
        assertFalse(ad.isReady());
    }

    @Test
    public void splashShowsInItsContainerAndDismisses() {
        FlameSplashAd ad = manager.createSplashAdapter(activity, "api", listener);
        FrameLayout container = new FrameLayout(activity);
        ad.load();
        assertTrue(ad.isLoading());
        idle();
        assertTrue(ad.isReady());
        ad.show(activity, container);
        click(container, "Ad");
        click(container, "Close");
        // Splash loads go through the onAdLoaded(boolean) overload, recorded with the timeout
        // flag, here false.
        assertEquals(Arrays.asList("loaded false", "show", "clicked", "closed"), listener.calls);
        assertFalse(ad.isReady());
    }
}
