/*
 * Base type of the timer picker binding. It exposes the number picker, the cancel and finish text
 * views, and one bindable chat view model whose setter the subclass implements.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Self-destruct timer picker.
 */
public abstract class ViewSetTimePopupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.NumberPicker numberPicker;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtFinish;
    @Bindable
    protected com.pribelia.full.ui.main.chat.ChatViewModel mViewModel;

    protected ViewSetTimePopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.NumberPicker numberPicker
        , androidx.appcompat.widget.AppCompatTextView tvCancel
        , androidx.appcompat.widget.AppCompatTextView txtFinish
    ) {
        // Views are assigned once. Being @NonNull, all three must exist in the layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.numberPicker = numberPicker;
        this.tvCancel = tvCancel;
        this.txtFinish = txtFinish;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.chat.ChatViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.chat.ChatViewModel getViewModel() {
        return mViewModel;
    }
}
