/*
 * Converts an engaged-click report to a protobuf Value and passes it to onEngagedClick under
 * engaged_click_context. Reports that fail conversion are dropped silently.
 */
package io.bidmachine

import io.bidmachine.rendering.model.engagedclick.d
import io.bidmachine.unified.c

import java.util.Collections

import unnamed.ug1

internal class EngagedClickTrackingObjectImpl(
    private val unifiedAdCallback: c
) {

    fun reportEngagedClick(engagedClickReport: d) {
        val ctx = engagedClickReport.toContextValue() ?: return
        val metadata = Collections.singletonMap(
            "engaged_click_context",
            ctx
        )
        ((unifiedAdCallback as ug1).a_4 as AdProcessCallback).onEngagedClick(metadata)
    }
}
