/*
 * Exposes the views of an empty contact list state, an inner container holding an image, a message
 * and a button, to the code that fills them or reacts to the button.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Empty state of a contact list: image, text and action button.
 */
public abstract class ItemContactsEmptyBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnEmpty;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctlEmptyContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivEmpty;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmpty;

    /**
     * The four views are assigned in parameter order, which is alphabetical by name and differs
     * from the slot order the subclass used to find them.
     */
    protected ItemContactsEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnEmpty
        , androidx.constraintlayout.widget.ConstraintLayout ctlEmptyContainer
        , androidx.appcompat.widget.AppCompatImageView ivEmpty
        , androidx.appcompat.widget.AppCompatTextView tvEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEmpty = btnEmpty;
        this.ctlEmptyContainer = ctlEmptyContainer;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }
}
