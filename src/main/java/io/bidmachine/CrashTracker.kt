/*
 * Sends crashes saved by earlier runs and installs the handler that saves new ones. reportAndInit
 * always launches on the shared scope a coroutine that sends saved crashes when crash tracking
 * is enabled, and it installs
 * BidMachineExceptionHandler only when crash tracking is enabled. The new handler chains to the
 * previous default handler. reportPendingCrashes reads each file in the crash directory and parses
 * it into a key map. It then turns that map into a CrashReport event and deletes the file.
 */
package io.bidmachine

import android.content.Context
import android.text.TextUtils

import io.bidmachine.protobuf.SdkCrashSignalConfig
import io.bidmachine.util.n
import io.bidmachine.util.r

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

public object CrashTracker {
    private val dispatchers: n = n.c
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + dispatchers.a()
    )
    /**
     * Ensures only one install per process; a second install would wrap the first wrapper and save
     * each crash twice.
     */
    private val crashTrackerStarted = AtomicBoolean(false)

    @JvmStatic
    public fun reportAndInit(context: Context, crashSignalConfig: SdkCrashSignalConfig) {
        val applicationContext = context.applicationContext
        scope.launch {
            if (crashSignalConfig.crashTrackingEnabled) {
                reportPendingCrashes(applicationContext)
            }
        }
        if (crashSignalConfig.crashTrackingEnabled) {
            if (crashTrackerStarted.compareAndSet(false, true)) {
                // If installing throws, the flag stays set, so later calls never retry.
                try {
                    Thread.setDefaultUncaughtExceptionHandler(
                        BidMachineExceptionHandler(
                            applicationContext,
                            baseUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        )
                    )
                } catch (_: Throwable) {
                    // NO-OP
                }
            }
        }
    }

    private fun trackCrash(params: Map<String, String>) {
        // Missing keys fall back to "Unknown", "Exception" and 0L, so a partly written file still
        // produces an event.
        val extendedMessage = params["extendedMessage"] ?: "Unknown"
        BidMachineTrackingObject().trackEvent(
            TrackEventType.CrashReport,
            params["startMs"]?.let { r.v(it) } ?: 0L,
            params["finishMs"]?.let { r.v(it) } ?: 0L,
            null,
            null,
            io.bidmachine.utils.a(
                104,
                params["message"] ?: "Exception",
                true,
                if (!TextUtils.isEmpty(extendedMessage)) io.bidmachine.utils.a(-1, extendedMessage) else null
            )
        )
    }

    public fun reportPendingCrashes(applicationContext: Context) {
        applicationContext
            .crashFiles()
            .forEach { file ->
                if (!file.isFile) {
                    return@forEach
                }
                (
                    try {
                        // A file that cannot be read is skipped and left on disk, so it is tried
                        // again on the next call.
                        file.readText()
                    } catch (t: Throwable) {
                        null
                    }
                    )
                    ?.parseCrash()
                    ?.let(::trackCrash)
                    ?.also { file.delete() }
            }
    }
}
