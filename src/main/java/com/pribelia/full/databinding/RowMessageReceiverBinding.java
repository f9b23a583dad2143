/*
 * Declares the binding surface of the receiver message row: seven view references fixed at
 * construction and five nullable bindable variables. The setters are abstract and implemented in
 * RowMessageReceiverBindingImpl, which flags each change for rebinding. The getters return the
 * last stored value, which stays null until a setter runs.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.library.linkpreview.LinkPreview;
import com.pribelia.full.widget.avatar.AvatarView;

public abstract class RowMessageReceiverBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once from the constructor arguments, in the order the
     * subclass casts them from its bindings array.
     */
    @NonNull
    public final AppCompatImageView imgSortPinMessage;

    @NonNull
    public final AvatarView ivAvatarReceiver;

    @NonNull
    public final LinkPreview newPreview;

    @NonNull
    public final AppCompatTextView tvReceiverTime;

    @NonNull
    public final AppCompatTextView tvSenderName;

    @NonNull
    public final AppCompatTextView txtTitle;

    @NonNull
    public final View vSeparator;

    @Bindable
    protected com.pribelia.lite.entity.ui.message.NeMessage mItem;

    @Bindable
    protected Integer mReceiverColor;

    @Bindable
    protected Boolean mIsPinMessage;

    @Bindable
    protected com.pribelia.full.define.MessagePosition mMessagePosition;

    /**
     * mIsSingle is nullable; the subclass unboxes a null value as false before using it.
     */
    @Bindable
    protected Boolean mIsSingle;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The subclass passes 0 because it
     * observes no fields.
     */
    protected RowMessageReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imgSortPinMessage
        , AvatarView ivAvatarReceiver
        , LinkPreview newPreview
        , AppCompatTextView tvReceiverTime
        , AppCompatTextView tvSenderName
        , AppCompatTextView txtTitle
        , View vSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSortPinMessage = imgSortPinMessage;
        this.ivAvatarReceiver = ivAvatarReceiver;
        this.newPreview = newPreview;
        this.tvReceiverTime = tvReceiverTime;
        this.tvSenderName = tvSenderName;
        this.txtTitle = txtTitle;
        this.vSeparator = vSeparator;
    }

    /**
     * Abstract so the subclass can both store the value and mark its dirty bit in one call.
     */
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item);

    @Nullable
    public com.pribelia.lite.entity.ui.message.NeMessage getItem() {
        return mItem;
    }

    public abstract void setReceiverColor(@Nullable Integer ReceiverColor);

    @Nullable
    public Integer getReceiverColor() {
        return mReceiverColor;
    }

    public abstract void setIsPinMessage(@Nullable Boolean IsPinMessage);

    @Nullable
    public Boolean getIsPinMessage() {
        return mIsPinMessage;
    }

    public abstract void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition);

    @Nullable
    public com.pribelia.full.define.MessagePosition getMessagePosition() {
        return mMessagePosition;
    }

    public abstract void setIsSingle(@Nullable Boolean IsSingle);

    @Nullable
    public Boolean getIsSingle() {
        return mIsSingle;
    }

}
