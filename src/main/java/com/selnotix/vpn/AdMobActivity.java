/*
 * A base activity that adds banner ads and shows full-screen ads, mapping an OnAdAction's
 * callbacks onto the opened, reward and closed actions that FullScreenAd.show takes.
 */
package com.selnotix.vpn;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;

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
        // Building onAdAction::onAdOpened on a null receiver throws at once, so a null listener is
        // passed as no actions at all; interstitials never pass onRewarded.
        if (onAdAction == null) FullScreenAd.show(this, null, null, null);
        else FullScreenAd.show(this, onAdAction::onAdOpened, null, onAdAction::onAdClosed);
    }

    /**
     * The reward is granted when the ad is closed.
     */
    public void showRewardedAd(OnAdAction onAdAction) {
        // Here onAdAction must not be null, for the same reason.
        FullScreenAd.show(this, onAdAction::onAdOpened, onAdAction::onRewarded, onAdAction::onAdClosed);
    }
}
