/*
 * Holds the single text view of a timer duration option; the subclass finds it in the inflated
 * layout and passes it to the constructor, and the layout declares no bindable variables.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One duration choice of the live location timer.
 */
public abstract class ItemTimerLiveLocationBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTimeValue;

    protected ItemTimerLiveLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvTimeValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTimeValue = tvTimeValue;
    }
}
