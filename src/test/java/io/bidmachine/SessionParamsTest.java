/*
 * Checks that getAdsTypeId numbers the AdsType values in declaration order, Banner 0 through
 * Native 3.
 */
package io.bidmachine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SessionParamsTest {

    @Test
    public void adsTypesGiveIdsZeroToThree() {
        assertEquals(0, SessionParamsKt.getAdsTypeId(AdsType.Banner));
        assertEquals(1, SessionParamsKt.getAdsTypeId(AdsType.Interstitial));
        assertEquals(2, SessionParamsKt.getAdsTypeId(AdsType.Rewarded));
        assertEquals(3, SessionParamsKt.getAdsTypeId(AdsType.Native));
    }
}
