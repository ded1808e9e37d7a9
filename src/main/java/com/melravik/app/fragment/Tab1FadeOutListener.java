package com.melravik.app.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Starts the refresh once the network error view has faded out.
 */
class Tab1FadeOutListener extends AnimatorListenerAdapter {
    final Tab1RefreshListener refreshListener;

    Tab1FadeOutListener(Tab1RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        refreshListener.fragment.showLoading();
    }
}
