package com.amazon.aps.ads.util.adview;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.inmobi.media.gb;

public final class b_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which web view callback runs on layout
    public final int a;
    public final WebView b;

    public b_2(WebView target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onGlobalLayout() {
        // Zero runs the ApsAdViewBase callback; any other kind casts the view to gb, so the target
        // must be of that type.
        switch (a) {
            case 0:
                ApsAdViewBase.a((ApsAdViewBase) b);
                break;
            default:
                gb.b((gb) b);
                break;
        }
    }
}
