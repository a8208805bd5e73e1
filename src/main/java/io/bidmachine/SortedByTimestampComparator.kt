/*
 * Compares two entries by casting each to ApplicationExitInfo and comparing their timestamp fields.
 */
package io.bidmachine

import android.app.ApplicationExitInfo

// Orders entries by their timestamp
public class SortedByTimestampComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
        compareValues(
            (first as ApplicationExitInfo).timestamp,
            (second as ApplicationExitInfo).timestamp
        )
}
