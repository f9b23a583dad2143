/*
 * Gives typed access to the file action sheet's save, extract and cancel text views, the extract
 * frame, and a GroupViewModel slot. The subclass finds the views and passes them to the
 * constructor, and setViewModel stores the model that getViewModel returns.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * File actions sheet: save, extract, cancel.
 */
public abstract class PopupFileActionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flExtract;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvExtract;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSave;
    /**
     * Written only by the subclass's setViewModel, and null until then.
     */
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;

    protected PopupFileActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flExtract
        , androidx.appcompat.widget.AppCompatTextView tvCancel
        , androidx.appcompat.widget.AppCompatTextView tvExtract
        , androidx.appcompat.widget.AppCompatTextView tvSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flExtract = flExtract;
        this.tvCancel = tvCancel;
        this.tvExtract = tvExtract;
        this.tvSave = tvSave;
    }

    /**
     * setVariable routes a matching viewModel id here.
     */
    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        return mViewModel;
    }
}
