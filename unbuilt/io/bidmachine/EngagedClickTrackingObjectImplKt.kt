/*
 * Converts an engaged-click report into a protobuf Struct wrapped in a Value, with one field per
 * key constant. Any exception thrown while building makes the function return null instead of a
 * partial value.
 */
@file:JvmName("EngagedClickTrackingObjectImplKt")

package io.bidmachine

import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value

import io.bidmachine.rendering.model.engagedclick.d

internal fun d.toContextValue(): Value? = runCatching {
    Struct.newBuilder()
        .apply {
            io.bidmachine.media3.extractor.wav.e.H(
                this,
                KEY_ACTION,
                com.explorestack.protobuf.z.c(this@toContextValue.a)
            )
            io.bidmachine.media3.extractor.wav.e.H(this, KEY_CREATIVE_PROFILE, this@toContextValue.b.a)
            io.bidmachine.media3.extractor.wav.e.H(
                this,
                KEY_PROFILE_SOURCE,
                when (this@toContextValue.c) {
                    // Only codes 1 to 3 have a string; any other code throws, which runCatching
                    // turns into a null result, so the whole report is dropped.
                    1 -> "bid_attr_13"
                    2 -> "adm_hint"
                    3 -> "none"
                    else -> throw NullPointerException()
                }
            )
            // The interaction duration is always written.
            io.bidmachine.media3.extractor.wav.e.G(this, KEY_INTERACTION_DURATION_MS, this@toContextValue.f)
            // d and e are written only when non-null, so the Struct may lack diff_score or
            // ambient_diff.
            this@toContextValue.d?.let { io.bidmachine.media3.extractor.wav.e.G(this, KEY_DIFF_SCORE, it) }
            this@toContextValue.e?.let { io.bidmachine.media3.extractor.wav.e.G(this, KEY_AMBIENT_DIFF, it) }
        }
        .let {
            Value.newBuilder()
                .setStructValue(it)
                .build()
        }
}.getOrNull()

private const val KEY_ENGAGED_CLICK_CONTEXT = "engaged_click_context"
private const val KEY_ACTION = "action"
private const val KEY_CREATIVE_PROFILE = "creative_profile"
private const val KEY_PROFILE_SOURCE = "profile_source"
private const val KEY_INTERACTION_DURATION_MS = "interaction_duration_ms"
private const val KEY_DIFF_SCORE = "diff_score"
private const val KEY_AMBIENT_DIFF = "ambient_diff"
