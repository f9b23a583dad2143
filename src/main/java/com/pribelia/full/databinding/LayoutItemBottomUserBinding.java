/*
 * Holds the views of a bottom bar: an error text, a FrameLayout, a title, a RecyclerView and a
 * done text, with no bindable variables. A subclass maps these five views from the inflated layout
 * and passes them to the constructor. The constructor exposes them as public final fields, so
 * callers fill the list and set the texts themselves.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Bottom bar of the member picker: selected members and the done button.
 */
public abstract class LayoutItemBottomUserBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flBottom;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvNewMember;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvError;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    protected LayoutItemBottomUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flBottom
        , androidx.recyclerview.widget.RecyclerView rcvNewMember
        , androidx.appcompat.widget.AppCompatTextView tvDone
        , androidx.appcompat.widget.AppCompatTextView tvError
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBottom = flBottom;
        this.rcvNewMember = rcvNewMember;
        this.tvDone = tvDone;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }
}
