// Stand-in for the Google Mobile Ads SDK's interstitial and rewarded ads, not served here: a plain
// dialog marked "Ad" that loads nothing and closes when tapped. Each of the actions may be null.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

public class FullScreenAd {
    public static void show(Activity activity, Runnable onOpened, Runnable onReward, Runnable onClosed) {
        Dialog dialog = new Dialog(activity);
        Button close = new Button(activity);
        close.setText("Ad: tap to close");
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnDismissListener(dialogInterface -> {
            run(onReward);
            run(onClosed);
        });
        dialog.show();
        run(onOpened);
    }

    private static void run(Runnable action) {
        if (action != null) action.run();
    }
}
