/*
 * Turns a View click into a call on a shared Listener. Each instance carries a fixed source id, so
 * one Listener can tell which of several click sources fired.
 */
package com.pribelia.full.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public final void onClick(android.view.View callbackArg_0) {
        // Passes the stored source id with the clicked view, leaving the dispatch to the Listener.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
