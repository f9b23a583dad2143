/*
 * Declares the view references and four bindable variables for a sent reply-message row, leaving
 * all rebind logic to a subclass. The constructor receives every view already looked up and keeps
 * each in a public final field, so callers reach views directly. Each variable pairs an abstract
 * setter, whose effect on the views is left to the subclass, with a concrete getter that only
 * returns the protected field.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.pribelia.full.define.MessagePosition;
import com.pribelia.lite.entity.ui.message.NeMessage;

public abstract class RowReplyMessageSenderBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected Boolean mIsPinMessage;
    @Bindable
    protected NeMessage mItem;
    @Bindable
    protected Boolean mPrivacySeenEnabled;
    @Bindable
    protected MessagePosition mMessagePosition;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgReplay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSortPinMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivReplyPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivVidPlay;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavReplyPhoto;
    @NonNull
    public final com.pribelia.full.library.linkpreview.LinkPreview newPreview;
    @NonNull
    public final androidx.cardview.widget.CardView rlPhotoReplyContent;
    @NonNull
    public final android.widget.FrameLayout rlReplyContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textReply;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReplyPhotoCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSeen;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtReplyContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtReplyUserName;
    @NonNull
    public final android.view.View vReplyBlur;
    @NonNull
    public final android.view.View vSeparator;

    /**
     * Parameters come in alphabetical field order, not layout order. Several share a type, so a
     * swapped argument would still compile but wire the wrong view to a field.
     */
    protected RowReplyMessageSenderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imgReplay
        , androidx.appcompat.widget.AppCompatImageView imgSend
        , androidx.appcompat.widget.AppCompatImageView imgSortPinMessage
        , androidx.appcompat.widget.AppCompatImageView ivReplyPhoto
        , androidx.appcompat.widget.AppCompatImageView ivVidPlay
        , com.airbnb.lottie.LottieAnimationView lavReplyPhoto
        , com.pribelia.full.library.linkpreview.LinkPreview newPreview
        , androidx.cardview.widget.CardView rlPhotoReplyContent
        , android.widget.FrameLayout rlReplyContainer
        , androidx.appcompat.widget.AppCompatTextView textReply
        , androidx.appcompat.widget.AppCompatTextView tvReplyPhotoCount
        , androidx.appcompat.widget.AppCompatTextView tvSeen
        , androidx.appcompat.widget.AppCompatTextView txtReplyContent
        , androidx.appcompat.widget.AppCompatTextView txtReplyUserName
        , android.view.View vReplyBlur
        , android.view.View vSeparator
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgReplay = imgReplay;
        this.imgSend = imgSend;
        this.imgSortPinMessage = imgSortPinMessage;
        this.ivReplyPhoto = ivReplyPhoto;
        this.ivVidPlay = ivVidPlay;
        this.lavReplyPhoto = lavReplyPhoto;
        this.newPreview = newPreview;
        this.rlPhotoReplyContent = rlPhotoReplyContent;
        this.rlReplyContainer = rlReplyContainer;
        this.textReply = textReply;
        this.tvReplyPhotoCount = tvReplyPhotoCount;
        this.tvSeen = tvSeen;
        this.txtReplyContent = txtReplyContent;
        this.txtReplyUserName = txtReplyUserName;
        this.vReplyBlur = vReplyBlur;
        this.vSeparator = vSeparator;
    }
    /**
     * Abstract: storing the value and updating views is left to the subclass; the getter below
     * reads whatever was stored.
     */
    public abstract void setIsPinMessage(@Nullable Boolean IsPinMessage);

    @Nullable
    public Boolean getIsPinMessage() {
        return mIsPinMessage;
    }
    public abstract void setItem(@Nullable NeMessage Item);

    @Nullable
    public NeMessage getItem() {
        return mItem;
    }
    public abstract void setPrivacySeenEnabled(@Nullable Boolean PrivacySeenEnabled);

    @Nullable
    public Boolean getPrivacySeenEnabled() {
        return mPrivacySeenEnabled;
    }
    public abstract void setMessagePosition(@Nullable MessagePosition MessagePosition);

    @Nullable
    public MessagePosition getMessagePosition() {
        return mMessagePosition;
    }
}
