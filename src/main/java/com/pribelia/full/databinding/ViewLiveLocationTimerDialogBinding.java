/*
 * Holds the views of the live-location duration picker: a RecyclerView for the choices, a title
 * and a cancel text. A subclass passes these in once. It also holds a ChatViewModel slot that the
 * subclass's setViewModel fills. getViewModel returns the stored value, or null before one is set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Live location duration picker.
 */
public abstract class ViewLiveLocationTimerDialogBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @Bindable
    protected com.pribelia.full.ui.main.chat.ChatViewModel mViewModel;

    /**
     * The parameter order is list, cancel, title, and the subclass must match it. Each view is
     * kept unchanged in a final field.
     */
    protected ViewLiveLocationTimerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rcvTime
        , androidx.appcompat.widget.AppCompatTextView tvCancel
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvTime = rcvTime;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.chat.ChatViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.chat.ChatViewModel getViewModel() {
        return mViewModel;
    }
}
