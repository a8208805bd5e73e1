/*
 * Lays out both ad web views in one activity and checks that the global-layout listener of each
 * ran that view's own callback, seen as a log line under the view's tag.
 */
package com.amazon.aps.ads.util.adview;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.LinearLayout;

import com.inmobi.media.gb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdViewLayoutTest {

    @Test
    public void layoutRunsEachViewsOwnCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(new ApsAdViewBase(activity));
        layout.addView(new gb(activity));
        activity.setContentView(layout);
        // Runs pending main-looper work so that the layout pass, and with it the listeners,
        // happens before the assertions.
        ShadowLooper.idleMainLooper();

        assertFalse(ShadowLog.getLogsForTag("ApsAdViewBase").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("gb").isEmpty());
    }
}
