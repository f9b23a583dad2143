/*
 * Declares typed handles for the forward and share rows of an image actions layout, each row a
 * LinearLayout holding an image view. A subclass locates these views and passes them in once
 * through the constructor, and it also implements setViewModel. getViewModel returns whatever
 * value was stored last, or null before any store.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Image actions sheet: forward and share.
 */
public abstract class PopupImageActionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivForward;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShare;
    @NonNull
    public final android.widget.LinearLayout llForward;
    @NonNull
    public final android.widget.LinearLayout llShare;
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. Each view argument is kept unchanged in
     * its final field.
     */
    protected PopupImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivForward
        , androidx.appcompat.widget.AppCompatImageView ivShare
        , android.widget.LinearLayout llForward
        , android.widget.LinearLayout llShare
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivForward = ivForward;
        this.ivShare = ivShare;
        this.llForward = llForward;
        this.llShare = llShare;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        return mViewModel;
    }
}
