/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: told when a full-screen ad
 * opens and closes.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
