/*
 * Holds the views and bindable variables of a message row layout with an avatar, a card, a
 * location block with a countdown, a pin icon, a time text and a separator. A subclass passes each
 * located view to the constructor in a fixed order and implements the abstract setters, which
 * write the protected m-prefixed fields its bind pass reads; the getters here only return those
 * fields.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RowMessageLiveLocationReceiverBinding extends ViewDataBinding {

    /**
     * Every view field is final, non-null and assigned once in the constructor; the bindable
     * fields stay null until something sets them.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cvImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSortPinMessage;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView ivAvatarReceiver;
    @NonNull
    public final android.widget.ImageView ivIndicator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto;
    @NonNull
    public final android.widget.ImageView ivSos;
    @NonNull
    public final android.widget.RelativeLayout rlLocationInfo;
    @NonNull
    public final com.pribelia.full.widget.countdown.TickTockView timerCountdown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCountDown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReceiverTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShareLiveLocationDescription;
    @NonNull
    public final android.widget.TextView tvShareLiveLocationTitle;
    @NonNull
    public final View vSeparator;
    @Bindable
    protected com.pribelia.lite.entity.ui.message.NeMessage mItem;
    /**
     * receiverColor and isSingle have no typed setter or getter here; the implementing class
     * assigns them only through setVariable.
     */
    @Bindable
    protected java.lang.Integer mReceiverColor;
    @Bindable
    protected java.lang.Boolean mIsPinMessage;
    @Bindable
    protected com.pribelia.full.define.MessagePosition mMessagePosition;
    @Bindable
    protected java.lang.Boolean mIsSingle;

    /**
     * Views are matched by position, and two AppCompatImageView, three AppCompatTextView and two
     * ImageView parameters share types, so a swapped argument compiles but binds the wrong view;
     * _localFieldCount goes straight to the base class.
     */
    protected RowMessageLiveLocationReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cvImage
        , androidx.appcompat.widget.AppCompatImageView imgSortPinMessage
        , com.pribelia.full.widget.avatar.AvatarView ivAvatarReceiver
        , android.widget.ImageView ivIndicator
        , androidx.appcompat.widget.AppCompatImageView ivPhoto
        , android.widget.ImageView ivSos
        , android.widget.RelativeLayout rlLocationInfo
        , com.pribelia.full.widget.countdown.TickTockView timerCountdown
        , androidx.appcompat.widget.AppCompatTextView tvCountDown
        , androidx.appcompat.widget.AppCompatTextView tvReceiverTime
        , androidx.appcompat.widget.AppCompatTextView tvShareLiveLocationDescription
        , android.widget.TextView tvShareLiveLocationTitle
        , View vSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvImage = cvImage;
        this.imgSortPinMessage = imgSortPinMessage;
        this.ivAvatarReceiver = ivAvatarReceiver;
        this.ivIndicator = ivIndicator;
        this.ivPhoto = ivPhoto;
        this.ivSos = ivSos;
        this.rlLocationInfo = rlLocationInfo;
        this.timerCountdown = timerCountdown;
        this.tvCountDown = tvCountDown;
        this.tvReceiverTime = tvReceiverTime;
        this.tvShareLiveLocationDescription = tvShareLiveLocationDescription;
        this.tvShareLiveLocationTitle = tvShareLiveLocationTitle;
        this.vSeparator = vSeparator;
    }
    /**
     * An implementation must store the value in mItem, mark it dirty and request a rebind; getItem
     * returns whatever was last stored, including null.
     */
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item);

    @Nullable
    public com.pribelia.lite.entity.ui.message.NeMessage getItem() {
        return mItem;
    }
    /**
     * Same contract as setItem, backed by mIsPinMessage.
     */
    public abstract void setIsPinMessage(@Nullable Boolean IsPinMessage);

    @Nullable
    public java.lang.Boolean getIsPinMessage() {
        return mIsPinMessage;
    }
    public abstract void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition);

    @Nullable
    public com.pribelia.full.define.MessagePosition getMessagePosition() {
        return mMessagePosition;
    }
}
