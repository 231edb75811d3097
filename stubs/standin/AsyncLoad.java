// Stand-in helper shared by the ad SDK stand-ins: a load that answers on the main looper, as an
// SDK's network answer would, and is "loading" until then.
package standin;

import android.os.Handler;
import android.os.Looper;

public final class AsyncLoad {
    private boolean loading;

    public void start(Runnable onLoaded) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            onLoaded.run();
        });
    }

    public boolean isLoading() {
        return loading;
    }
}
