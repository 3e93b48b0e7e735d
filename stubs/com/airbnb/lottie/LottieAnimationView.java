/*
 * Stand-in for Lottie's LottieAnimationView: Lottie needs androidx, which is not served here.
 * A plain view that shows the placeholder and the word its layout gives it, with no animation.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LottieAnimationView extends TextView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
