// Stand-in for the fission ad network SDK: no network behind it. Loads answer on the main looper:
// a native load fills the slot's count, a reward-video load gives one video and then reports its
// material cached. A shown video is the plain ad view over the activity's content and plays to its
// end at once; a click on it reports the click and starts the app download. A test or example plays
// the network through setECpm, setNoFill and failNext.
package com.zm.fissionsdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zm.fissionsdk.api.interfaces.IFission;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionNative;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.PlainAdView;

public final class FissionSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Object[]> failures = new HashMap<>();
    private static int eCpm;
    private static boolean noFill;

    private FissionSdk() {
    }

    public interface InitListener {
        void onSuccess();

        void onFail(int code, String message);
    }

    /** The network: the eCPM of the ads it serves from now on. */
    public static void setECpm(int value) {
        eCpm = value;
    }

    /** The network: loads answer an empty list from now on, or fill again. */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    /** The network: the next "init", "load", "cache" or "show" step answers this error. */
    public static void failNext(String step, int code, String message) {
        failures.put(step, new Object[]{code, message});
    }

    private static Object[] failure(String step) {
        return failures.remove(step);
    }

    public static String getSdkVersionName() {
        return "1.0.0-standin";
    }

    public static void init(Context context, String appId, String oaid, InitListener listener) {
        Object[] error = failure("init");
        if (error != null) {
            listener.onFail((Integer) error[0], (String) error[1]);
        } else {
            listener.onSuccess();
        }
    }

    public static IFissionLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static final IFissionLoadManager LOAD_MANAGER = new IFissionLoadManager() {
        @Override
        public void loadNative(FissionSlot slot, NativeLoadListener listener) {
            int price = eCpm;
            MAIN.post(() -> {
                Object[] error = failure("load");
                if (error != null) {
                    listener.onError((Integer) error[0], (String) error[1]);
                    return;
                }
                List<IFissionNative> ads = new ArrayList<>();
                for (int i = 0; i < (noFill ? 0 : slot.getCount()); i++) {
                    ads.add(() -> price);
                }
                listener.onLoad(ads);
            });
        }

        @Override
        public void loadRewardVideo(FissionSlot slot, RewardVideoLoadListener listener) {
            RewardVideo video = new RewardVideo(eCpm);
            MAIN.post(() -> {
                Object[] error = failure("load");
                if (error != null) {
                    listener.onError((Integer) error[0], (String) error[1]);
                    return;
                }
                if (noFill) {
                    listener.onLoad(Collections.emptyList());
                    return;
                }
                listener.onLoad(Collections.singletonList(video));
                MAIN.post(() -> {
                    Object[] cacheError = failure("cache");
                    if (cacheError != null) {
                        listener.onMaterialCacheFailed((Integer) cacheError[0], (String) cacheError[1]);
                    } else {
                        listener.onMaterialCached();
                    }
                });
            });
        }
    };

    private static final class RewardVideo implements IFissionRewardVideo {
        private final int price;
        private RewardVideoInteractionListener listener;
        private IFission.AppDownloadListener downloadListener;
        private View adView;

        RewardVideo(int price) {
            this.price = price;
        }

        @Override
        public int getECpm() {
            return price;
        }

        @Override
        public void setRewardInteractionListener(RewardVideoInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(IFission.AppDownloadListener listener) {
            this.downloadListener = listener;
        }

        @Override
        public void showReward(Activity activity) {
            Object[] error = failure("show");
            if (error != null) {
                if (listener != null) listener.onShowFailed((Integer) error[0], (String) error[1]);
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            adView = PlainAdView.show(content, () -> {
                if (listener != null) listener.onClick(adView);
                if (downloadListener != null) downloadListener.onDownloadStart();
            }, () -> {
                adView = null;
                if (listener != null) listener.onClose();
            });
            if (listener != null) {
                listener.onShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, new Bundle());
            }
        }

        @Override
        public void destroy() {
            if (adView != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
                adView = null;
            }
            listener = null;
            downloadListener = null;
        }
    }
}
