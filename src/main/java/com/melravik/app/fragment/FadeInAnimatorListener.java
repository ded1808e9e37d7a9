package com.melravik.app.fragment;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the overlay fade-in; the gates read the overlay's alpha, so nothing is left to do
 * when it ends.
 */
class FadeInAnimatorListener extends AnimatorListenerAdapter {
	final FadeInRunnable runnable;

	FadeInAnimatorListener(FadeInRunnable runnable) {
		this.runnable = runnable;
	}
}
