/*
 * Connects Flutter to the ad SDK over three channels created when the engine attaches: flame_sdk
 * is handled here and answers only init, while flame_sdk/splash method calls and the
 * flame_sdk/splash_event stream both go to one FlameSplashAdBridge. The plug-in keeps the
 * application context for init and gives the bridge the current Activity on each attach and
 * reattach, setting it back to null on each detach, so splash work has an Activity only while one
 * is bound.
 */
package com.norlevio.ad.flame_sdk;

import android.content.Context;

import com.norlevio.ad.flame_sdk.ads.FlameSplashAdBridge;
import com.norlevio.sdk.core.FlameSdk;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Flutter 插件：初始化 SDK，并把开屏广告桥接到方法通道与事件通道
 */
public class FlameSdkPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    /**
     * Created with the plug-in and set as both the splash method handler and the event stream
     * handler, so one object sees both the calls and the listener.
     */
    private final FlameSplashAdBridge splashAdBridge = new FlameSplashAdBridge();
    private MethodChannel channel;
    private MethodChannel splashChannel;
    private EventChannel splashEventChannel;
    private Context applicationContext;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The application context, not an Activity, is kept for init, so it stays valid across
        // activity changes.
        applicationContext = binding.getApplicationContext();
        BinaryMessenger messenger = binding.getBinaryMessenger();
        channel = new MethodChannel(messenger, "flame_sdk");
        channel.setMethodCallHandler(this);
        splashChannel = new MethodChannel(messenger, "flame_sdk/splash");
        splashChannel.setMethodCallHandler(splashAdBridge);
        splashEventChannel = new EventChannel(messenger, "flame_sdk/splash_event");
        splashEventChannel.setStreamHandler(splashAdBridge);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("init".equals(call.method)) {
            // Arguments are read by key with no checks, so a missing key reaches FlameSdk.init as
            // null; success(null) is sent as soon as init returns.
            FlameSdk.init(applicationContext, call.argument("platformType"), call.argument("appId"),
                    call.argument("appKey"), call.argument("placements"));
            result.success(null);
        } else {
            // Any other method on flame_sdk gets notImplemented, splash calls included, since
            // those come on their own channel.
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The handlers are removed so the engine no longer routes calls here; the channel fields
        // themselves are kept.
        channel.setMethodCallHandler(null);
        splashChannel.setMethodCallHandler(null);
        splashEventChannel.setStreamHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        splashAdBridge.setActivity(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // During a configuration change the bridge has no Activity until the reattach callback
        // gives it the new one.
        splashAdBridge.setActivity(null);
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        splashAdBridge.setActivity(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivity() {
        splashAdBridge.setActivity(null);
    }
}
