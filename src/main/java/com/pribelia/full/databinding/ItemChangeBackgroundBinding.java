/*
 * Holds direct references to the two views of a chat background choice row, an image and the frame
 * that contains it, so that callers can reach them without looking them up.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Chat background choice.
 */
public abstract class ItemChangeBackgroundBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBackground;
    @NonNull
    public final android.widget.FrameLayout layoutContainBackground;

    /**
     * Passes the binding component, the root and the observable field count to ViewDataBinding,
     * then stores the two views the subclass pulled out of the inflated layout.
     */
    protected ItemChangeBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivBackground
        , android.widget.FrameLayout layoutContainBackground
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.layoutContainBackground = layoutContainBackground;
    }
}
