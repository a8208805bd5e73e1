/*
 * Layout listener that, on every global layout pass, hands its web view to one of two static
 * handlers picked by kind.
 */
package com.amazon.aps.ads.util.adview;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.inmobi.media.gb;

public final class b_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which web view callback runs on layout
    public final int kind;
    public final WebView target;

    public b_2(WebView target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // Kind 0 casts target to the ad view base type; any other value casts it to the gb type,
        // so a mismatched target throws ClassCastException.
        switch (kind) {
            case 0:
                ApsAdViewBase.a((ApsAdViewBase) target);
                break;
            default:
                gb.b((gb) target);
                break;
        }
    }
}
