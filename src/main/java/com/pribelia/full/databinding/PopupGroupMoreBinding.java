/*
 * Declares the conversation action sheet's views: three action rows with their icons, the noti and
 * pin text views, and a close icon. It also holds three bindable inputs: a GroupViewModel and the
 * nullable Booleans isMute and isPin. The subclass supplies the views to the constructor and
 * implements the three setters. Each getter returns whatever its setter last stored, or null
 * before that.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Conversation actions sheet: mark as read, notifications on/off, pin/unpin.
 */
public abstract class PopupGroupMoreBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout actionNoti;
    @NonNull
    public final android.widget.LinearLayout actionPin;
    @NonNull
    public final android.widget.LinearLayout actionRead;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMarkAsRead;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNoti;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNoti;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPin;
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;
    /**
     * A Boolean object, so null is a third state besides true and false; code reading it must
     * check for null before unboxing.
     */
    @Bindable
    protected java.lang.Boolean mIsMute;
    /**
     * The same three-state Boolean as mIsMute.
     */
    @Bindable
    protected java.lang.Boolean mIsPin;

    /**
     * Parameters are in alphabetical order by field name and are positional, so the subclass must
     * pass its slot casts in this order, not in layout order.
     */
    protected PopupGroupMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout actionNoti
        , android.widget.LinearLayout actionPin
        , android.widget.LinearLayout actionRead
        , androidx.appcompat.widget.AppCompatImageView icClose
        , androidx.appcompat.widget.AppCompatImageView ivMarkAsRead
        , androidx.appcompat.widget.AppCompatImageView ivNoti
        , androidx.appcompat.widget.AppCompatImageView ivPin
        , androidx.appcompat.widget.AppCompatTextView tvNoti
        , androidx.appcompat.widget.AppCompatTextView tvPin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionNoti = actionNoti;
        this.actionPin = actionPin;
        this.actionRead = actionRead;
        this.icClose = icClose;
        this.ivMarkAsRead = ivMarkAsRead;
        this.ivNoti = ivNoti;
        this.ivPin = ivPin;
        this.tvNoti = tvNoti;
        this.tvPin = tvPin;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which decides whether a change triggers a rebind.
     */
    public abstract void setIsMute(@Nullable java.lang.Boolean isMute);

    @Nullable
    public java.lang.Boolean getIsMute() {
        return mIsMute;
    }

    /**
     * Like setIsMute, it accepts null as well as true or false.
     */
    public abstract void setIsPin(@Nullable java.lang.Boolean isPin);

    @Nullable
    public java.lang.Boolean getIsPin() {
        return mIsPin;
    }
}
