/*
 * Compares two entries by passing each through k90.a and handing both timestamp fields to y90.c.
 */
package io.bidmachine

import unnamed.k90
import unnamed.y90

// Orders entries by their timestamp
public class `AnrTracker$reportHistoricalAnrs$1$invokeSuspend$lambda$3$$inlined$sortedBy$1`<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
        y90.c(
            k90.a(first).timestamp,
            k90.a(second).timestamp
        )
}
