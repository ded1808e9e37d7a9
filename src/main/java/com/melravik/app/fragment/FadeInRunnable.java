package com.melravik.app.fragment;

class FadeInRunnable implements Runnable {
	final Activity_Tab1.IndexFragment	fragment;

	FadeInRunnable(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Fades the title bar to alpha 1 over 200 ms, the value the touch and click gates check.
		fragment.titleBar.animate().alpha(1f).setDuration(200).setListener(new FadeInAnimatorListener(this));
	}

}
