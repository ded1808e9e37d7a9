/*
 * Callbacks for showing and hiding a loading state and signalling that a refresh has completed.
 */
package com.melravik.app;

public abstract interface LoadingCallbacks {
    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void onRefreshComplete();

}
