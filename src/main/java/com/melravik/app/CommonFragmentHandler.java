/*
 * Turns numeric message codes into CommonFragment UI actions. These dismiss or show the loading
 * dialog and show the shared static loadingMessage as a long or short toast. Messages are ignored
 * while the current thread is interrupted.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CommonFragmentHandler extends Handler {
    private final CommonFragment fragment;

    CommonFragmentHandler(CommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 1002:
                    fragment.dismissIfShowing();
                    break;
                case 1001:
                    // The cast selects the View.OnClickListener overload of showLoadingDialog and
                    // passes no listener.
                    fragment.showLoadingDialog((View.OnClickListener) null);
                    break;

                case 3001:

                    fragment.showToast(CommonFragment.loadingMessage);
                    break;
                case 3002:
                    fragment.showShortToast(CommonFragment.loadingMessage);
                    break;
                default:
                    break;
            }
        }
    }
}
