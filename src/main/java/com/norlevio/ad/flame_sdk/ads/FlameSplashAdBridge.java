/*
 * Connects a Flutter method channel and event channel to a single splash ad. Method calls load,
 * query, show or destroy the ad held in splashAd. The ad's listener callbacks are turned into maps
 * and pushed to whichever event sink is listening at the time. Both load and show use the stored
 * activity, so setActivity needs to have been called first. Showing puts a full-size FrameLayout
 * container into the activity's content view, and closing the ad takes that container out again.
 */
package com.norlevio.ad.flame_sdk.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlevio.sdk.ads.api.FlameSplashAd;
import com.norlevio.sdk.ads.api.FlameSplashListener;
import com.norlevio.sdk.core.FlameSdk;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlameSplashAdBridge implements MethodChannel.MethodCallHandler,
        EventChannel.StreamHandler {
    /**
     * Holds at most one splash ad. It is replaced on every load and cleared by destroy.
     */
    public FlameSplashAd splashAd;
    /**
     * Set by onListen and cleared by onCancel. Events raised while it is null are dropped by
     * sendEvent.
     */
    public EventChannel.EventSink eventSink;
    public Activity activity;
    /**
     * Created on the first show and kept for later shows. It is detached from the content view
     * when the ad closes.
     */
    public FrameLayout container;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void onCancel(Object arguments) {
        this.eventSink = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Each branch answers result exactly once, and an unknown method name gets notImplemented.
        switch (call.method) {
            case "load":
                loadAd(call, result);
                break;
            case "isReady":
                // With no ad held, isReady and isLoading answer false rather than an error.
                result.success(splashAd != null && splashAd.isReady());
                break;
            case "show":
                showAd(result);
                break;
            case "destroy":
                // Succeeds even when there is no ad to destroy.
                destroyAd();
                result.success(null);
                break;
            case "isLoading":
                result.success(splashAd != null && splashAd.isLoading());
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Does nothing when no ad is held. Clearing the field makes later isReady and isLoading calls
     * answer false.
     */
    private void destroyAd() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    private void loadAd(MethodCall call, MethodChannel.Result result) {
        // No check is made on placementId here; it is passed to createSplashAd as received.
        String placementId = call.argument("placementId");
        // Destroys any previous splashAd before replacing it. The result is answered once the
        // load has started, not when it finishes; the outcome arrives only through events.
        destroyAd();
        splashAd = FlameSdk.createSplashAd(activity, placementId, new FlameSplashListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // The event for this callback becomes a map such as {type: onAdLoaded, isTimeout:
                // false}.
                Map<String, Object> data = new HashMap<>();
                data.put("isTimeout", isTimeout);
                sendEvent("onAdLoaded", data);
            }

            @Override
            public void onAdClicked() {
                sendEvent("onAdClicked", null);
            }

            @Override
            public void onAdShow() {
                sendEvent("onAdShow", null);
            }

            @Override
            public void onAdClosed() {
                // Takes out the container that showAd added, so the activity's own content shows
                // again. The container object is kept for the next show.
                FrameLayout contentView = activity.findViewById(android.R.id.content);
                if (contentView != null && container != null) {
                    contentView.removeView(container);
                }
                sendEvent("onAdClosed", null);
            }

            @Override
            public void onAdLoadTimeout() {
                sendEvent("onAdLoadTimeout", null);
            }

            @Override
            public void onAdLoadFailed(String code, String message) {
                // Failure details use the keys code and msg. A failure with code 14002 reaches
                // Dart as {type: onAdLoadFailed, code: "14002", msg: ...}.
                Map<String, Object> data = new HashMap<>();
                data.put("code", code);
                data.put("msg", message);
                sendEvent("onAdLoadFailed", data);
            }
        });
        splashAd.load();
        result.success(null);
    }

    private void showAd(MethodChannel.Result result) {
        if (splashAd != null && splashAd.isReady()) {
            // The content view of an Activity is a FrameLayout, which is what the assignment relies
            // on. The container is created lazily and then reused across shows, with its old
            // children cleared.
            FrameLayout contentView = activity.findViewById(android.R.id.content);
            if (container == null) {
                container = new FrameLayout(activity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.setLayoutParams(layoutParams);
            } else {
                container.removeAllViews();
            }
            // Removing before adding stops the container from being added twice when an earlier
            // show left it attached. Adding last puts it above the existing content.
            contentView.removeView(container);
            contentView.addView(container);
            splashAd.show(activity, container);
            result.success(null);
            return;
        }
        // Reached when no ad is held or the ad is not ready yet.
        result.error("ad_not_ready", "Ad is not ready", null);
    }

    /**
     * Builds a fresh map with type set to the event name and then merges in the data. A data key
     * named type would overwrite the event name.
     */
    private void sendEvent(String event, Map<String, Object> data) {
        if (eventSink == null)
            return;
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("type", event);
        if (data != null) {
            eventData.putAll(data);
        }
        eventSink.success(eventData);
    }
}
