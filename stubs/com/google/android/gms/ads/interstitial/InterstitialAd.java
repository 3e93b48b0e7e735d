/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad, which is not served here: a plain
 * dialog marked "Ad" that loads nothing and closes when it is tapped.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        Button close = new Button(activity);
        close.setText("Ad: tap to close");
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnDismissListener(dialogInterface -> onClosed());
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }

    protected void onClosed() {
        callback.onAdDismissedFullScreenContent();
    }
}
