/*
 * Holds typed references to the close icon, the RecyclerView and the title text. The subclass
 * resolves these views from the inflated layout and passes them to this constructor.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog listing the pinned messages.
 */
public abstract class ListPinMessageDialogBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * _localFieldCount goes to the base class as the number of observed fields; the subclass
     * passes 0 because nothing here is observed.
     */
    protected ListPinMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icClose
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icClose = icClose;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }
}
