/*
 * Stands in as the process-wide uncaught exception handler. It first saves the crash to a file and
 * ignores any failure while doing so. It then delegates to the handler that was installed before
 * it, or ends the process with status 1 if there was none.
 */
package io.bidmachine

import android.content.Context

import kotlin.system.exitProcess

internal class BidMachineExceptionHandler(
    private val applicationContext: Context,
    private val baseUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            throwable.saveCrashToFile(applicationContext)
        } catch (_: Throwable) {
            // NO-OP
        }
        baseUncaughtExceptionHandler?.uncaughtException(thread, throwable) ?: run {
            exitProcess(1)
        }
    }

}
