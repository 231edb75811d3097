// Stand-in helper shared by the ad SDK stand-ins: a load that answers on the main looper, as an
// SDK's network answer would, and is "loading" until then and "ready" from then until a show takes it.
package standin;

import android.os.Handler;
import android.os.Looper;

public final class AsyncLoad {
    private boolean loading;
    private boolean ready;

    public void start(Runnable onLoaded) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            ready = true;
            onLoaded.run();
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }

    /** A show takes the loaded ad: true if there was one, and the load is no longer ready. */
    public boolean take() {
        boolean had = ready;
        ready = false;
        return had;
    }
}
