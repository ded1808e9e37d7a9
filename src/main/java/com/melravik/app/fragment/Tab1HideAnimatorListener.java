package com.melravik.app.fragment;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the indicator fade-out at the start of a drag; Tab1ShowIndicatorRunnable reads the
 * alpha it leaves.
 */
class Tab1HideAnimatorListener extends AnimatorListenerAdapter {
    final Tab1ScrollFadeTouchListener touchListener;

    Tab1HideAnimatorListener(Tab1ScrollFadeTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
