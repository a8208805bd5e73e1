// Stand-in for the ad SDK's gb web view, which is outside code not available here.
package com.inmobi.media;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.amazon.aps.ads.util.adview.b_2;

public class gb extends WebView {

    public gb(Context context) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(new b_2(this, 1));
    }

    // Layout callback that b_2 runs: logs the laid-out size.
    public static void b(gb view) {
        Log.i("gb", "laid out " + view.getWidth() + "x" + view.getHeight());
    }
}
