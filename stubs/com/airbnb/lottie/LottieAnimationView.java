// Stand-in for Lottie's view (Lottie needs androidx, not served here): it shows the placeholder and
// word its layout gives it, with no animation.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LottieAnimationView extends TextView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
