/*
 * Holds the views and bindable variables of a message row layout with a card, a location block
 * with a countdown, a pin icon, an image view, two time-related texts and a separator. A subclass
 * passes each located view to the constructor in a fixed order and implements the abstract
 * setters, which write the protected m-prefixed fields its bind pass reads. The getters only
 * return those fields, so they reflect the last value set, or null before any set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RowMessageLiveLocationSenderBinding extends ViewDataBinding {

    /**
     * Every view field is final, non-null and assigned once by the constructor.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cvImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSortPinMessage;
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
    public final androidx.appcompat.widget.AppCompatTextView tvSeen;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSenderTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShareLiveLocationDescription;
    @NonNull
    public final android.widget.TextView tvShareLiveLocationTitle;
    @NonNull
    public final View vSeparator;
    /**
     * Bindable fields stay null until a setter or setVariable assigns them, so every reader must
     * handle null.
     */
    @Bindable
    protected com.pribelia.lite.entity.ui.message.NeMessage mItem;
    @Bindable
    protected java.lang.Boolean mPrivacySeenEnabled;
    @Bindable
    protected java.lang.Boolean mIsPinMessage;
    @Bindable
    protected com.pribelia.full.define.MessagePosition mMessagePosition;

    /**
     * Parameters are matched by position; three AppCompatImageView, four AppCompatTextView and two
     * ImageView parameters share types, so a swapped argument compiles but binds the wrong view.
     */
    protected RowMessageLiveLocationSenderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cvImage
        , androidx.appcompat.widget.AppCompatImageView imgSend
        , androidx.appcompat.widget.AppCompatImageView imgSortPinMessage
        , android.widget.ImageView ivIndicator
        , androidx.appcompat.widget.AppCompatImageView ivPhoto
        , android.widget.ImageView ivSos
        , android.widget.RelativeLayout rlLocationInfo
        , com.pribelia.full.widget.countdown.TickTockView timerCountdown
        , androidx.appcompat.widget.AppCompatTextView tvCountDown
        , androidx.appcompat.widget.AppCompatTextView tvSeen
        , androidx.appcompat.widget.AppCompatTextView tvSenderTime
        , androidx.appcompat.widget.AppCompatTextView tvShareLiveLocationDescription
        , android.widget.TextView tvShareLiveLocationTitle
        , View vSeparator
    ) {
        // _localFieldCount goes straight to the base class and sets how many observable fields it
        // can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvImage = cvImage;
        this.imgSend = imgSend;
        this.imgSortPinMessage = imgSortPinMessage;
        this.ivIndicator = ivIndicator;
        this.ivPhoto = ivPhoto;
        this.ivSos = ivSos;
        this.rlLocationInfo = rlLocationInfo;
        this.timerCountdown = timerCountdown;
        this.tvCountDown = tvCountDown;
        this.tvSeen = tvSeen;
        this.tvSenderTime = tvSenderTime;
        this.tvShareLiveLocationDescription = tvShareLiveLocationDescription;
        this.tvShareLiveLocationTitle = tvShareLiveLocationTitle;
        this.vSeparator = vSeparator;
    }
    /**
     * An implementation must store the value in mPrivacySeenEnabled, mark it dirty and request a
     * rebind; the getter returns the stored value, possibly null.
     */
    public abstract void setPrivacySeenEnabled(@Nullable Boolean PrivacySeenEnabled);

    @Nullable
    public java.lang.Boolean getPrivacySeenEnabled() {
        return mPrivacySeenEnabled;
    }
    /**
     * Same contract as above, backed by mItem.
     */
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item);

    @Nullable
    public com.pribelia.lite.entity.ui.message.NeMessage getItem() {
        return mItem;
    }
    /**
     * Same contract, backed by mIsPinMessage.
     */
    public abstract void setIsPinMessage(@Nullable Boolean IsPinMessage);

    @Nullable
    public java.lang.Boolean getIsPinMessage() {
        return mIsPinMessage;
    }
}
