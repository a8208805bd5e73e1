import android.app.Activity;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.widget.LinearLayout;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;
import com.inmobi.media.gb;

import io.bidmachine.AnrTracker;
import io.bidmachine.CrashTracker;
import io.bidmachine.protobuf.SdkCrashSignalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

// The library's example: does the app's and the SDK's part, and prints what comes back.
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;

        // An activity lays out both ad views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(new ApsAdViewBase(activity));
        layout.addView(new gb(activity));
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();

        // The app's own handler, then the SDK's start.
        Thread.setDefaultUncaughtExceptionHandler(
                (thread, throwable) -> System.out.println("app handler got: " + throwable));
        SdkCrashSignalConfig config = new SdkCrashSignalConfig(true, true);
        CrashTracker.reportAndInit(activity, config);
        AnrTracker.initAndReport(activity, config);

        // A worker thread dies; the next run sends the saved crash.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed", new RuntimeException("bad input"));
        });
        worker.start();
        worker.join();
        CrashTracker.INSTANCE.reportPendingCrashes(activity.getApplicationContext());

        // An ANR after the first start is sent by the next start.
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(activityManager).addApplicationExitInfo(
                ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                        .setReason(ApplicationExitInfo.REASON_ANR)
                        .setTimestamp(System.currentTimeMillis() + 1000)
                        .setDescription("Input dispatching timed out")
                        .build());
        AnrTracker.initAndReport(activity, config);
        Thread.sleep(500);
    }
}
