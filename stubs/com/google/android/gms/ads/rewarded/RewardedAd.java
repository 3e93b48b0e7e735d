/*
 * Stand-in for the Google Mobile Ads SDK's rewarded ad, which is not served here: the plain ad
 * dialog, which grants its reward when it is closed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class RewardedAd extends InterstitialAd {
    private OnUserEarnedRewardListener listener;

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        this.listener = listener;
        show(activity);
    }

    @Override
    protected void onClosed() {
        listener.onUserEarnedReward();
        super.onClosed();
    }
}
