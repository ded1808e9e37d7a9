/*
 * Fades the title bar out when a drag begins and schedules it back in after the finger lifts or
 * the gesture is cancelled, as long as the grid is not refreshing. The only state is moveCount,
 * which counts move events in the current gesture.
 */
package com.melravik.app.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.melravik.app.fragment.Activity_Tab1.IndexFragment;

class Tab1ScrollFadeTouchListener implements View.OnTouchListener {

        final IndexFragment fragment;

        /**
         * Move events seen since the last up or cancel; only the value 1 triggers a fade.
         */
        int moveCount=0;

        Tab1ScrollFadeTouchListener(IndexFragment fragment) {
            this.fragment=fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
             
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // A down event does not reset moveCount; the reset happens on up and cancel.
                    break;
                    
                case MotionEvent.ACTION_MOVE:
                    moveCount++;
                    // fade out once at the start of a drag
                    if (moveCount == 1 && !fragment.pullRefreshGrid.isRefreshing()){
                        fragment.titleBar.animate().alpha(0) .setDuration(
                                200).setListener(new Tab1HideAnimatorListener(this));
                    }
                    break;
                    
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The indicator is shown again 200 ms after release or cancel. Resetting moveCount lets
                    // the next drag fade it again.
                    fragment.delayHandler.postDelayed(new Tab1ShowIndicatorRunnable(this), 200);
                    moveCount = 0;
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own scrolling and clicks
            // still work.
            return false;
        }
    }
