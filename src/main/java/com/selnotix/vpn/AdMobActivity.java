package com.selnotix.vpn;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdMobActivity extends Activity {
    public interface OnAdAction {
        void onAdOpened();

        void onRewarded();

        void onAdClosed();
    }

    public void addBanner(AdSize adSize, FrameLayout container) {
        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        container.addView(adView);
    }

    /**
     * onAdAction may be null.
     */
    public void showInterstitialAd(OnAdAction onAdAction) {
        InterstitialAd interstitialAd = new InterstitialAd();
        if (onAdAction != null) interstitialAd.setFullScreenContentCallback(callback(onAdAction));
        interstitialAd.show(this);
    }

    public void showRewardedAd(OnAdAction onAdAction) {
        RewardedAd rewardedAd = new RewardedAd();
        rewardedAd.setFullScreenContentCallback(callback(onAdAction));
        rewardedAd.show(this, onAdAction::onRewarded);
    }

    private FullScreenContentCallback callback(OnAdAction onAdAction) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onAdAction.onAdOpened();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onAdAction.onAdClosed();
            }
        };
    }
}
