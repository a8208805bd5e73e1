/*
 * Defines the on-disk crash record and how it is written and listed. saveCrashToFile writes four
 * key=value lines (startMs, finishMs, message, extendedMessage) to crash_<finishMs>.txt under
 * filesDir/bidmachine/crashes. crashFiles lists that directory, and parseCrash turns a file's text
 * into the map that CrashTracker reads by the same keys. Messages are built from the exception
 * class name and its message, and defaults replace blank ones.
 */
@file:JvmName("CrashTrackerKt")

package io.bidmachine

import android.content.Context

import com.safedk.android.internal.partials.BidMachineFilesBridge

import java.io.File
import java.io.IOException

private const val CRASH_DIR_NAME = "bidmachine/crashes"
private const val CRASH_FILE_KEY_START_MS = "startMs"
private const val CRASH_FILE_KEY_FINISH_MS = "finishMs"
private const val CRASH_FILE_KEY_MESSAGE = "message"
private const val CRASH_FILE_KEY_EXTENDED_MESSAGE = "extendedMessage"
private const val CRASH_FILE_PARAMETER_DELIMITER = '='
private const val CRASH_DEFAULT_MESSAGE = "Exception"
private const val CRASH_DEFAULT_EXTENDED_MESSAGE = "Unknown"


internal fun Context.crashDir(): File {
    return File(filesDir, CRASH_DIR_NAME)
}

internal fun Context.crashFiles(): Array<File> {
    // listFiles gives null when the directory is missing or unreadable; the empty array lets
    // callers loop without a check.
    return crashDir().listFiles() ?: emptyArray()
}

// Builds the key-value map from the content of a saved crash file
internal fun String.parseCrash(): Map<String, String> {
    return lineSequence()
        .mapNotNull { line ->
            val index = line.indexOf(CRASH_FILE_PARAMETER_DELIMITER)
            if (index < 0) null else line.substring(0, index) to line.substring(index + 1)
        }
        .toMap()
}

@Throws(IOException::class)
internal fun Throwable.saveCrashToFile(
    applicationContext: Context
) {
    // The directory is used if e.r accepts it or mkdirs creates it; otherwise the crash is dropped
    // without writing.
    val crashDir = File(applicationContext.filesDir, CRASH_DIR_NAME)
        .let { if (io.bidmachine.media3.extractor.wav.e.r(it) || it.mkdirs()) it else null }
        ?: return
    // The recorded span runs from session start to the moment of the crash.
    val startMs = SessionManager.get().sessionStartTime
    val finishMs = System.currentTimeMillis()

    val message = toErrorMessage()
        ?.takeUnless { it.isBlank() }
        ?: CRASH_DEFAULT_MESSAGE
    val extendedMessage = cause
        ?.toErrorMessage()
        ?.takeUnless { it.isBlank() }
        ?: CRASH_DEFAULT_EXTENDED_MESSAGE
    // For example: "startMs=1000\nfinishMs=5000\nmessage=java.lang.IllegalStateException:
    // boom\nextendedMessage=Unknown\n" when the exception has no cause. Line breaks in either
    // message become spaces, so each value stays on its own line.
    val logMessage = StringBuilder().apply {
        append(CRASH_FILE_KEY_START_MS)
        append(CRASH_FILE_PARAMETER_DELIMITER)
        append(startMs)
        append("\n")
        append(CRASH_FILE_KEY_FINISH_MS)
        append(CRASH_FILE_PARAMETER_DELIMITER)
        append(finishMs)
        append("\n")
        append(CRASH_FILE_KEY_MESSAGE)
        append(CRASH_FILE_PARAMETER_DELIMITER)
        append(message.lines().joinToString(" "))
        append("\n")
        append(CRASH_FILE_KEY_EXTENDED_MESSAGE)
        append(CRASH_FILE_PARAMETER_DELIMITER)
        append(extendedMessage.lines().joinToString(" "))
        append("\n")
    }.toString()

    val logFile = File(
        crashDir,
        "crash_${finishMs}.txt"
    )

    // use closes the stream even if write throws; an IOException goes to the caller, which in the
    // exception handler is caught.
    BidMachineFilesBridge.fileOutputStreamCtor(logFile).use {
        it.write(logMessage.toByteArray(Charsets.UTF_8))
    }
}

/**
 * Gives the class name alone when the message is null or empty, otherwise "Name: message". Any
 * throw while building, for example from an overridden getMessage, yields null, which callers
 * replace with defaults.
 */
private fun Throwable?.toErrorMessage(): String? {
    if (this == null) {
        return null
    }
    return try {
        buildString {
            append(this@toErrorMessage.javaClass.name)
            if (this@toErrorMessage.message.orEmpty().isNotEmpty()) {
                append(": ")
                append(this@toErrorMessage.message)
            }
        }
    } catch (t: Throwable) {
        null
    }
}
