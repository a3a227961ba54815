// Stand-in for Google Mobile Ads, an ad service that is not served here: see stubs/README.md.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Entry point of the ad service: nothing to set up; one rewarded video per caller.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * A new one each call; the real one is shared.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
