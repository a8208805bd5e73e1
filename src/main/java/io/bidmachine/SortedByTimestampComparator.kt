/*
 * Compares two entries by casting each to ApplicationExitInfo and comparing their timestamp fields.
 */
package io.bidmachine

import android.app.ApplicationExitInfo

// Orders entries by their timestamp
public class `AnrTracker$reportHistoricalAnrs$1$invokeSuspend$lambda$3$$inlined$sortedBy$1`<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
        compareValues(
            (first as ApplicationExitInfo).timestamp,
            (second as ApplicationExitInfo).timestamp
        )
}
