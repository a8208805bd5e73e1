/*
 * The four ad formats; getAdsTypeId maps them in this order to ids 0 to 3.
 */
package io.bidmachine;

public enum AdsType {
    Banner,
    Interstitial,
    Rewarded,
    Native
}
