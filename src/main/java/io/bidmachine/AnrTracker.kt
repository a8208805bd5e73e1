/*
 * Stores each session's start time in preferences under "anr_tracker_start_time" and, when ANR
 * tracking is enabled, reports ANRs using the previous session's start as the lower bound.
 * initAndReport reads the stored value before overwriting it with the current time, then passes
 * the old value to reportHistoricalAnrs. That method checks the API level and obtains the
 * ActivityManager, then launches the work on the shared scope. trackAnr turns a
 * message and a time range into an AnrReport event.
 */
package io.bidmachine

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build

import io.bidmachine.protobuf.SdkCrashSignalConfig
import io.bidmachine.util.n

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

public object AnrTracker {

    private val dispatchers: n = n.c
    /**
     * Single scope built from SupervisorJob() and the dispatcher of n.c; reportHistoricalAnrs
     * launches its work here.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + dispatchers.a()
    )

    @JvmStatic
    public fun initAndReport(context: Context, crashSignalConfig: SdkCrashSignalConfig) {
        val applicationContext = context.applicationContext
        if (crashSignalConfig.anrTrackingEnabled) {
            // The previous session's start bounds which historical ANRs get reported
            val lastSessionStartMs = io.bidmachine.util.d.n(
                io.bidmachine.media3.extractor.wav.e.a(applicationContext),
                "anr_tracker_start_time",
                0L
            )
            val currentTimeMillis = System.currentTimeMillis()
            // Written only after the old value is read, so this session becomes the lower bound
            // for the next run.
            io.bidmachine.util.d.r(
                io.bidmachine.media3.extractor.wav.e.a(applicationContext),
                "anr_tracker_start_time",
                currentTimeMillis
            )
            reportHistoricalAnrs(applicationContext, lastSessionStartMs)
        } else {
            // Storing 0 makes the next enabled run pass 0 to reportHistoricalAnrs, which then
            // returns early, so nothing from the disabled period is reported.
            io.bidmachine.util.d.r(
                io.bidmachine.media3.extractor.wav.e.a(applicationContext),
                "anr_tracker_start_time",
                0L
            )
        }
    }

    private fun trackAnr(message: String?, startMs: Long, finishMs: Long) {
        BidMachineTrackingObject().trackEvent(
            TrackEventType.AnrReport,
            startMs,
            finishMs,
            null,
            null,
            io.bidmachine.utils.a(
                104,
                message ?: "ANR",
                true,
                null
            )
        )
    }

    public fun reportHistoricalAnrs(
        applicationContext: Context,
        lastSessionStart: Long
    ) {
        // Needs API 30 (R) or later and a positive previous start; 0 means no earlier start was
        // recorded or tracking was off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || lastSessionStart <= 0) {
            return
        }
        val activityManager = try {
            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        } catch (_: Throwable) {
            null
        }
        if (activityManager == null) {
            return
        }
        // The launch is asynchronous, so this method returns before any report is sent.
        scope.launch {
            activityManager
                .getHistoricalProcessExitReasons(applicationContext.packageName, 0, 0)
                .filter { it.reason == ApplicationExitInfo.REASON_ANR && it.timestamp > lastSessionStart }
                .sortedWith(SortedByTimestampComparator())
                .forEach { trackAnr(it.description, lastSessionStart, it.timestamp) }
        }
    }
}
