package com.melravik.app.fragment;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the indicator fade-in after a drag.
 */
class Tab1ShowAnimatorListener extends AnimatorListenerAdapter {
    final Tab1ShowIndicatorRunnable runnable;

    Tab1ShowAnimatorListener(Tab1ShowIndicatorRunnable runnable) {
        this.runnable = runnable;
    }
}
