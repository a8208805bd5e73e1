/*
 * Maps each ad type to an id from 0 to 3; any other type calls i.c() and then returns 0, the same
 * id as Banner.
 */
@file:JvmName("SessionParamsKt")

package io.bidmachine

internal fun AdsType.getAdsTypeId(): Int {
    return when (this) {
        AdsType.Banner -> 0
        AdsType.Interstitial -> 1
        AdsType.Rewarded -> 2
        AdsType.Native -> 3
        else -> {
            io.bidmachine.ads.networks.adaptiverendering.i.c()
            0
        }
    }
}
