/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: told when a rewarded ad grants
 * its reward.
 */
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
