// Stand-in for the ad SDK's ApsAdViewBase web view, which is outside code not available here.
package com.amazon.aps.ads.util.adview;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class ApsAdViewBase extends WebView {

    public ApsAdViewBase(Context context) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(new b_2(this, 0));
    }

    // Layout callback that b_2 runs: logs the laid-out size.
    public static void a(ApsAdViewBase view) {
        Log.i("ApsAdViewBase", "laid out " + view.getWidth() + "x" + view.getHeight());
    }
}
