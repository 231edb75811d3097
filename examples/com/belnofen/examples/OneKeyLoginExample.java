/*
 * Drives the one-key login plug-in the way the Flutter engine and Dart code would, and acts as the
 * user and the carrier by calling straight into the sign-in SDK. The plug-in is attached to the
 * engine with the dart messenger and to a Robolectric Activity, then each call() sends one method
 * on the flutter_one_key_login channel and prints the reply, error or notImplemented. Between
 * calls the test types into the code field, hands the token listener a carrier result and taps the
 * tourist link, reaching these views through the view configs the plug-in registered on the SDK.
 */
package com.belnofen.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.belnofen.login.flutter_one_key_login.FlutterOneKeyLoginPlugin;
import com.belnofen.login.flutter_one_key_login.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** Plays the Flutter engine, the Dart side, the user and the carrier for the one-key login plug-in. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginExample {
    /**
     * Given to the plug-in binding; call() sends on it by channel name, and answers come back
     * through the Result passed with each send.
     */
    private final BinaryMessenger dart = new BinaryMessenger();

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterOneKeyLoginPlugin plugin = new FlutterOneKeyLoginPlugin();
        plugin.onAttachedToEngine(new FlutterPluginBinding(activity.getApplicationContext(), dart));
        // The activity binding is given as a lambda that returns the test Activity.
        plugin.onAttachedToActivity(() -> activity);

        // The sign-in SDK is one instance; taken before initSdk, so that the plug-in's token listener stays.
        PhoneNumberAuthHelper sdk = PhoneNumberAuthHelper.getInstance(activity, null);
        call("getPlatformVersion", null);
        call("initSdk", Collections.singletonMap("key", "demo-sdk-key"));
        // First login, with appType KK and oneKeyType 0; token() adds the two policy URLs.
        call("getToken", token("KK", 0));
        System.out.println("user   types 6688 into the code field");
        ((EditText) sdk.getAuthRegisterViewConfigs().get("edit_code").getView().findViewById(R.id.et_code)).setText("6688");
        System.out.println("carrier answers 600000 with a token");
        // Calls the token listener the plug-in set on the SDK directly, with a JSON string holding
        // code 600000 and a token, as if the carrier had answered.
        sdk.getTokenResultListener().onTokenSuccess("{\"code\":\"600000\",\"token\":\"carrier-token-1\"}");

        // Second login with appType cardmart; this time the user leaves through the tourist link
        // instead of getting a carrier token.
        call("getToken", token("cardmart", 0));
        System.out.println("user   taps the tourist link");
        sdk.getAuthRegisterViewConfigs().get("otherType").getView().findViewById(R.id.tv_tourist_mode).performClick();

        // An appType unlike the two above; the printed reply or error shows how the plug-in treats
        // it.
        call("getToken", token("notAnApp", 0));
        call("close", null);
        // Read after close, so the output shows the page state that close left.
        System.out.println("login page open: " + sdk.isLoginPageOpen());
    }

    /**
     * Builds getToken arguments from the two parameters plus two fixed policy URLs; mode goes into
     * the map boxed as an Integer.
     */
    private static Map<String, Object> token(String appType, int mode) {
        Map<String, Object> args = new HashMap<>();
        args.put("appType", appType);
        args.put("oneKeyType", mode);
        args.put("policyUrl1", "https://example.invalid/user");
        args.put("policyUrl2", "https://example.invalid/privacy");
        return args;
    }

    private void call(String method, Object arguments) {
        // Null arguments print as an empty string rather than the word null.
        System.out.println("call   " + method + " " + (arguments == null ? "" : arguments));
        // The channel name must match the one the plug-in registers; each Result callback prints
        // the method name so answers can be matched to calls.
        dart.send("flutter_one_key_login", method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println("reply  " + method + ": " + result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                System.out.println("error  " + method + ": " + errorCode + " " + errorMessage);
            }

            @Override
            public void notImplemented() {
                System.out.println("notImplemented " + method);
            }
        });
        // idleFor moves the looper clock 100 ms ahead and runs the tasks due in that span, so
        // replies posted with short delays print before the next call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
