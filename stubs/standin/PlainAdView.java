// Stand-in helper shared by the ad SDK stand-ins (com.anythink.*, com.zm.fissionsdk.*): an ad once
// shown is this plain view, the word "Ad" and a "Close" view, tagged "Ad" and "Close".
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PlainAdView {
    private PlainAdView() {
    }

    /** A click on "Ad" runs onClick; a click on "Close" takes the view away and runs onClose. */
    public static View show(ViewGroup parent, Runnable onClick, Runnable onClose) {
        Context context = parent.getContext();
        LinearLayout ad = new LinearLayout(context);
        ad.setOrientation(LinearLayout.VERTICAL);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.addView(label(context, "Ad", v -> onClick.run()));
        ad.addView(label(context, "Close", v -> {
            parent.removeView(ad);
            onClose.run();
        }));
        parent.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return ad;
    }

    private static TextView label(Context context, String text, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTag(text);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(onClick);
        return view;
    }
}
