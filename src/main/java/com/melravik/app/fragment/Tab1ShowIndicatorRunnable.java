/*
 * Fades the title bar back to full opacity over 200 ms, but only when it is fully hidden and the
 * grid is not refreshing.
 */
package com.melravik.app.fragment;

class Tab1ShowIndicatorRunnable implements Runnable{

    final Tab1ScrollFadeTouchListener touchListener;
    
    Tab1ShowIndicatorRunnable(Tab1ScrollFadeTouchListener touchListener) {
        this.touchListener=touchListener;
    }
    
    @Override
    public void run() {
     // An alpha of exactly 0 means the fade-out finished. A bar still partway through fading is
     // left as it is.
     if (touchListener.fragment.titleBar.getAlpha() == 0 && !touchListener.fragment.pullRefreshGrid.isRefreshing())
    {
         touchListener.fragment. titleBar.animate().alpha(1) .setDuration(
                    200).setListener(new Tab1ShowAnimatorListener(this));
    }
}
    
}
