/*
 * Exercises the Flame SDK plugin's splash ad over Flutter channels under Robolectric. setUp
 * initialises the "tk" platform through the flame_sdk channel, mapping api id "splash" to
 * placement "s1", and listens on the splash event channel. Tests then call load, isLoading,
 * isReady, show and destroy on flame_sdk/splash and compare the ordered event types collected in
 * events.
 */
package com.norlevio.ad.flame_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import testing.RecordingResult;

@RunWith(RobolectricTestRunner.class)
public class FlameSdkPluginTest {
    private final BinaryMessenger dart = new BinaryMessenger();
    private final List<Object> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlameSdkPlugin plugin = new FlameSdkPlugin();
        plugin.onAttachedToEngine(new FlutterPluginBinding(activity.getApplicationContext(), dart));
        plugin.onAttachedToActivity(() -> activity);
        Map<String, Object> init = new HashMap<>();
        init.put("platformType", "tk");
        init.put("appId", "app");
        init.put("appKey", "key");
        init.put("placements", Collections.singletonMap("splash", "s1"));
        assertEquals("success null", call("flame_sdk", "init", init));
        // Each splash event arrives as a map carrying a type entry and is appended here in
        // delivery order.
        dart.listen("flame_sdk/splash_event", null, events::add);
    }

    private String call(String channel, String method, Object arguments) {
        RecordingResult result = new RecordingResult();
        dart.send(channel, method, arguments, result);
        return result.reply;
    }

    /**
     * Wraps placementId in a one-entry map; the tests pass null for every method except load.
     */
    private String splash(String method, String placementId) {
        return call("flame_sdk/splash", method, Collections.singletonMap("placementId", placementId));
    }

    private String eventTypes() {
        StringBuilder types = new StringBuilder();
        for (Object event : events) {
            types.append(((Map<?, ?>) event).get("type")).append(' ');
        }
        return types.toString().trim();
    }

    @Test
    public void drivesOneSplashAdThroughLoadShowAndClose() {
        assertEquals("success null", splash("load", "splash"));
        // Until the main looper idles, the ad reports loading and not ready.
        assertEquals("success true", splash("isLoading", null));
        assertEquals("success false", splash("isReady", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success true", splash("isReady", null));
        assertEquals("success null", splash("show", null));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Show adds one view to the content, and tapping Close removes it again.
        assertEquals(1, content.getChildCount());
        content.findViewWithTag("Ad").performClick();
        content.findViewWithTag("Close").performClick();
        assertEquals(0, content.getChildCount());
        assertEquals("onAdLoaded onAdShow onAdClicked onAdClosed", eventTypes());
        // A normal load reports isTimeout false.
        assertEquals(false, ((Map<?, ?>) events.get(0)).get("isTimeout"));
        assertEquals("success null", splash("destroy", null));
        assertEquals("success false", splash("isReady", null));
    }

    @Test
    public void unmappedPlacementSendsLoadFailedWith14002() {
        // Api id "none" has no mapped placement, so load still replies success while
        // onAdLoadFailed with code 14002 arrives without idling.
        assertEquals("success null", splash("load", "none"));
        assertEquals("onAdLoadFailed", eventTypes());
        assertEquals("14002", ((Map<?, ?>) events.get(0)).get("code"));
    }

    @Test
    public void showBeforeLoadUnknownMethodsAndPlatformsAreRefused() {
        assertEquals("error ad_not_ready Ad is not ready", splash("show", null));
        assertEquals("notImplemented", splash("pause", null));
        assertEquals("notImplemented", call("flame_sdk", "start", null));
        // An unsupported platform type makes init reply with an error, and the earlier tk setup
        // still loads afterwards.
        assertTrue(call("flame_sdk", "init", Collections.singletonMap("platformType", "gm")).startsWith("error"));
        splash("load", "splash");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onAdLoaded", eventTypes());
    }

    @Test
    public void eventsWithoutAListenerAreDropped() {
        // With the event stream cancelled, events are dropped, but the ad still loads and becomes
        // ready.
        dart.cancel("flame_sdk/splash_event", null);
        splash("load", "splash");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertEquals("success true", splash("isReady", null));
    }
}
