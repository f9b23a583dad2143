/*
 * Declares the row binding for a sent forwarded message, holding sixteen views in public final
 * fields set once by the constructor and four nullable @Bindable inputs: a pin flag, the message,
 * its position and a seen-privacy flag. Reads go straight to the protected fields, and each input
 * has an abstract setter for a subclass to implement.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pribelia.full.define.MessagePosition;
import com.pribelia.full.library.linkpreview.LinkPreview;
import com.pribelia.lite.entity.ui.message.NeMessage;

/**
 * Compared with the received-message row it has no avatar or user-name handles and adds send, seen
 * and time views.
 */
public abstract class RowForwardMessageSenderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgReplay;
    @NonNull
    public final AppCompatImageView imgSend;
    @NonNull
    public final AppCompatImageView imgSortPinMessage;
    @NonNull
    public final AppCompatImageView ivPlayVideo;
    @NonNull
    public final AppCompatImageView ivReplyPhoto;
    @NonNull
    public final LottieAnimationView lavFWPhoto;
    @NonNull
    public final LinkPreview newPreview;
    @NonNull
    public final CardView rlPhotoReplyContent;
    @NonNull
    public final FrameLayout rlReplyContainer;
    @NonNull
    public final AppCompatTextView textReply;
    @NonNull
    public final AppCompatTextView tvReplyPhotoCount;
    @NonNull
    public final AppCompatTextView tvSeen;
    @NonNull
    public final AppCompatTextView tvSenderTime;
    @NonNull
    public final AppCompatTextView txtReplyContent;
    @NonNull
    public final View vForwardBlur;
    @NonNull
    public final View vSeparator;
    /**
     * Boxed so each input may be null; the concrete sender binding turns null flags into false
     * before using them.
     */
    @Bindable
    protected Boolean mIsPinMessage;
    @Bindable
    protected NeMessage mItem;
    @Bindable
    protected MessagePosition mMessagePosition;
    @Bindable
    protected Boolean mPrivacySeenEnabled;

    /**
     * Parameter order fixes which view lands in which field; imgReplay, imgSend and several others
     * share the AppCompatImageView type, so a swapped argument would still compile.
     */
    protected RowForwardMessageSenderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView imgReplay, AppCompatImageView imgSend,
            AppCompatImageView imgSortPinMessage, AppCompatImageView ivPlayVideo,
            AppCompatImageView ivReplyPhoto, LottieAnimationView lavFWPhoto,
            LinkPreview newPreview, CardView rlPhotoReplyContent, FrameLayout rlReplyContainer,
            AppCompatTextView textReply, AppCompatTextView tvReplyPhotoCount,
            AppCompatTextView tvSeen, AppCompatTextView tvSenderTime,
            AppCompatTextView txtReplyContent, View vForwardBlur, View vSeparator) {
        // Passes the observable-field count through to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgReplay = imgReplay;
        this.imgSend = imgSend;
        this.imgSortPinMessage = imgSortPinMessage;
        this.ivPlayVideo = ivPlayVideo;
        this.ivReplyPhoto = ivReplyPhoto;
        this.lavFWPhoto = lavFWPhoto;
        this.newPreview = newPreview;
        this.rlPhotoReplyContent = rlPhotoReplyContent;
        this.rlReplyContainer = rlReplyContainer;
        this.textReply = textReply;
        this.tvReplyPhotoCount = tvReplyPhotoCount;
        this.tvSeen = tvSeen;
        this.tvSenderTime = tvSenderTime;
        this.txtReplyContent = txtReplyContent;
        this.vForwardBlur = vForwardBlur;
        this.vSeparator = vSeparator;
    }

    /**
     * Setters are abstract; a subclass decides how a change marks the views for refresh.
     */
    public abstract void setIsPinMessage(@Nullable Boolean isPinMessage);

    @Nullable
    public Boolean getIsPinMessage() {
        return mIsPinMessage;
    }

    public abstract void setItem(@Nullable NeMessage item);

    @Nullable
    public NeMessage getItem() {
        return mItem;
    }

    public abstract void setMessagePosition(@Nullable MessagePosition messagePosition);

    @Nullable
    public MessagePosition getMessagePosition() {
        return mMessagePosition;
    }

    public abstract void setPrivacySeenEnabled(@Nullable Boolean privacySeenEnabled);
}
