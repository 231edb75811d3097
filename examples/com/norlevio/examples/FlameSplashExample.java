/*
 * Sends method calls on the three channels FlameSdkPlugin registers and prints what comes back.
 * init goes to flame_sdk with the platform, the app keys and a placement map; load, isReady and
 * show go to flame_sdk/splash; splash events arrive through the listener on
 * flame_sdk/splash_event. After the ad is shown, the views tagged Ad and Close in the Activity
 * content are clicked, and then a load is asked for a name the init map does not hold. call() does
 * not run the looper, so only the first load is followed by an idle.
 */
package com.norlevio.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.norlevio.ad.flame_sdk.FlameSdkPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** Plays the Flutter engine and the Dart side of FlameSdkPlugin: init, then one splash ad. */
@RunWith(RobolectricTestRunner.class)
public class FlameSplashExample {
    /**
     * Given to the plug-in binding; send and listen address channels by the names the plug-in
     * registers when it attaches to the engine.
     */
    private final BinaryMessenger dart = new BinaryMessenger();

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlameSdkPlugin plugin = new FlameSdkPlugin();
        plugin.onAttachedToEngine(new FlutterPluginBinding(activity.getApplicationContext(), dart));
        plugin.onAttachedToActivity(() -> activity);
        // The listener is set before init and load, so events from the first load are printed; the
        // second argument is null.
        dart.listen("flame_sdk/splash_event", null, event -> System.out.println("event  " + event));

        // Names the Dart side uses, mapped to ids; splash_main is loaded below, and
        // splash_unknown, loaded at the end, is not in this map.
        Map<String, String> placements = new HashMap<>();
        placements.put("splash_main", "b_splash_1");
        placements.put("splash_second", "b_splash_2");
        Map<String, Object> init = new HashMap<>();
        init.put("platformType", "tk");
        init.put("appId", "a_demo");
        init.put("appKey", "k_demo");
        init.put("placements", placements);
        // The plug-in reads platformType, appId, appKey and placements under these keys, passes
        // them to FlameSdk.init and replies success(null).
        call("flame_sdk", "init", init);

        Map<String, Object> load = Collections.singletonMap("placementId", "splash_main");
        call("flame_sdk/splash", "load", load);
        // Runs the tasks the load queued on the main looper before isReady is asked.
        shadowOf(Looper.getMainLooper()).idle();
        call("flame_sdk/splash", "isReady", null);
        call("flame_sdk/splash", "show", null);
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("user   clicks the ad");
        content.findViewWithTag("Ad").performClick();
        System.out.println("user   closes the ad");
        content.findViewWithTag("Close").performClick();
        // No idle follows, so only what this call reports before the test ends is printed.
        call("flame_sdk/splash", "load", Collections.singletonMap("placementId", "splash_unknown"));
    }

    /**
     * Prints the call, sends it on the named channel and prints whatever the Result receives; null
     * arguments print as nothing.
     */
    private void call(String channel, String method, Object arguments) {
        System.out.println("call   " + channel + " " + method + " " + (arguments == null ? "" : arguments));
        dart.send(channel, method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println("reply  " + result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                System.out.println("error  " + errorCode + " " + errorMessage);
            }

            @Override
            public void notImplemented() {
                System.out.println("notImplemented");
            }
        });
    }
}
