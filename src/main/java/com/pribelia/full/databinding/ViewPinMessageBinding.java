/*
 * Gives callers typed references to the five views of the pinned-message bar. A subclass finds
 * them in the inflated layout and passes them in. There are no bindable variables, so the type
 * holds views only.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Pinned message bar at the top of the chat.
 */
public abstract class ViewPinMessageBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgClear;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootPinMessageLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAuthor;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPinMessage;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
     * already found, in the order of the parameters.
     */
    protected ViewPinMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatImageView imgClear
        , androidx.constraintlayout.widget.ConstraintLayout rootPinMessageLayout
        , androidx.appcompat.widget.AppCompatTextView tvAuthor
        , androidx.appcompat.widget.AppCompatTextView tvPinMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // All five fields are final and @NonNull. They are set once, here, and the layout must
        // contain every one of these views.
        this.divider = divider;
        this.imgClear = imgClear;
        this.rootPinMessageLayout = rootPinMessageLayout;
        this.tvAuthor = tvAuthor;
        this.tvPinMessage = tvPinMessage;
    }
}
