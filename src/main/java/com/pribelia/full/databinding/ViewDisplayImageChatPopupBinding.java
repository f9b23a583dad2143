/*
 * Holds the close icon and the large image view of the image popup, which a subclass passes in
 * once. It also holds a view-model slot that the subclass's setViewModel fills. getViewModel
 * returns that value, or null until it is set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Full-size image popup with a close button.
 */
public abstract class ViewDisplayImageChatPopupBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;

    /**
     * Both image views are kept unchanged in final fields. _localFieldCount goes to
     * ViewDataBinding.
     */
    protected ViewDisplayImageChatPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icClose
        , androidx.appcompat.widget.AppCompatImageView ivAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icClose = icClose;
        this.ivAvatar = ivAvatar;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        return mViewModel;
    }
}
