/*
 * Tests AnrTracker's two-run protocol with Robolectric. A first initAndReport stores a start time
 * under anr_tracker_start_time in the SDK's preferences. A later call reports ANR exit records
 * newer than that stored time as AnrReport events, read back from the tracking object's log.
 * Reports come from background work, so the tests poll or sleep before checking.
 */
package io.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import io.bidmachine.protobuf.SdkCrashSignalConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class AnrTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SdkCrashSignalConfig anrOn = new SdkCrashSignalConfig(false, true);

    /**
     * -1 means the tracker has stored no start time.
     */
    private long storedStart() {
        return context.getSharedPreferences("io.bidmachine", Context.MODE_PRIVATE)
                .getLong("anr_tracker_start_time", -1);
    }

    /**
     * The description carries the timestamp so that each expected event message can be rebuilt
     * from it.
     */
    private void addExit(int reason, long timestamp) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(activityManager).addApplicationExitInfo(
                ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                        .setReason(reason)
                        .setTimestamp(timestamp)
                        .setDescription("exit at " + timestamp)
                        .build());
    }


    @Test
    public void anrsAfterStoredStartAreReportedOldestFirst() throws Exception {
        AnrTracker.initAndReport(context, anrOn);
        long start = storedStart();
        // Of these four exits only two qualify: the crash at start+1500 has another reason, and
        // the ANR at start-1000 is older than the stored start.
        addExit(ApplicationExitInfo.REASON_ANR, start + 1000);
        addExit(ApplicationExitInfo.REASON_CRASH, start + 1500);
        addExit(ApplicationExitInfo.REASON_ANR, start - 1000);
        addExit(ApplicationExitInfo.REASON_ANR, start + 2000);

        AnrTracker.initAndReport(context, anrOn);

        assertTrue(TrackedEvents.until(() -> TrackedEvents.logged().size() >= 2));
        // Events come oldest first, start+1000 before start+2000, each with the stored start as
        // startMs and no cause.
        assertEquals(List.of(
                "AnrReport startMs=" + start + " finishMs=" + (start + 1000) + " message=exit at " + (start + 1000) + " cause=null",
                "AnrReport startMs=" + start + " finishMs=" + (start + 2000) + " message=exit at " + (start + 2000) + " cause=null"),
                TrackedEvents.logged());
    }

    @Test
    public void trackingOffStoresZeroSoNextRunReportsNothing() throws Exception {
        AnrTracker.initAndReport(context, anrOn);
        AnrTracker.initAndReport(context, new SdkCrashSignalConfig(true, false));
        assertEquals(0, storedStart());
        addExit(ApplicationExitInfo.REASON_ANR, System.currentTimeMillis() + 1000);

        // A stored 0 acts as no cutoff at all: this ANR is newer than both 0 and now, yet no event
        // follows.
        AnrTracker.initAndReport(context, anrOn);

        // A fixed sleep, because the test expects nothing; until would only wait for an event to
        // appear.
        Thread.sleep(300);
        assertTrue(TrackedEvents.logged().isEmpty());
    }
}
