/*
 * Base binding for a received reply message row. It holds typed references to the row's views: the
 * avatar, the reply preview parts, a link preview, a photo card and a Lottie animation view. It
 * also holds five bindable variables: pin flag, single-chat flag, message, position and receiver
 * color. A subclass implements the abstract setters and does the actual view updates; the getters
 * here only return what those setters stored. The variable set matches the receiver video row, so
 * the same row data can be fed to both.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.define.MessagePosition;
import com.pribelia.lite.entity.ui.message.NeMessage;

/**
 * Built only through a subclass, which supplies the concrete view instances found in the inflated
 * layout.
 */
public abstract class RowReplyMessageReceiverBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSortPinMessage;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView ivAvatarReceiver;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivReceiverArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivReplay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivReplyPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivVidPlay;
    /**
     * Lottie animation view, typed to the library class so callers can drive its animation
     * directly.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavReplyPhoto;
    @NonNull
    public final android.widget.LinearLayout llReplyContain;
    /**
     * Link preview widget from the app's own library package, exposed like the other views with no
     * extra setup here.
     */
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
    public final androidx.appcompat.widget.AppCompatTextView txtReplyContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtReplyUserName;
    @NonNull
    public final android.view.View vReplyBlur;
    @NonNull
    public final android.view.View vSeparator;
    /**
     * All five variables start null until their setters run; the getters can return null.
     */
    @Bindable
    protected Boolean mIsPinMessage;
    /**
     * Holds the single-chat choice the receiver rows use to pick between `receiverColor` and the
     * owner's group color.
     */
    @Bindable
    protected Boolean mIsSingle;
    @Bindable
    protected NeMessage mItem;
    @Bindable
    protected MessagePosition mMessagePosition;
    /**
     * Boxed, so a null color can be stored as distinct from any real color value.
     */
    @Bindable
    protected Integer mReceiverColor;

    /**
     * Parameters are in alphabetical order of field name, so a subclass must pass its bindings
     * array slots in this exact order.
     */
    protected RowReplyMessageReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imgSortPinMessage
        , com.pribelia.full.widget.avatar.AvatarView ivAvatarReceiver
        , androidx.appcompat.widget.AppCompatImageView ivReceiverArrow
        , androidx.appcompat.widget.AppCompatImageView ivReplay
        , androidx.appcompat.widget.AppCompatImageView ivReplyPhoto
        , androidx.appcompat.widget.AppCompatImageView ivVidPlay
        , com.airbnb.lottie.LottieAnimationView lavReplyPhoto
        , android.widget.LinearLayout llReplyContain
        , com.pribelia.full.library.linkpreview.LinkPreview newPreview
        , androidx.cardview.widget.CardView rlPhotoReplyContent
        , android.widget.FrameLayout rlReplyContainer
        , androidx.appcompat.widget.AppCompatTextView textReply
        , androidx.appcompat.widget.AppCompatTextView tvReplyPhotoCount
        , androidx.appcompat.widget.AppCompatTextView txtReplyContent
        , androidx.appcompat.widget.AppCompatTextView txtReplyUserName
        , android.view.View vReplyBlur
        , android.view.View vSeparator
    ) {
        // `ViewDataBinding` is set up first; the remaining lines only copy the supplied views into
        // final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSortPinMessage = imgSortPinMessage;
        this.ivAvatarReceiver = ivAvatarReceiver;
        this.ivReceiverArrow = ivReceiverArrow;
        this.ivReplay = ivReplay;
        this.ivReplyPhoto = ivReplyPhoto;
        this.ivVidPlay = ivVidPlay;
        this.lavReplyPhoto = lavReplyPhoto;
        this.llReplyContain = llReplyContain;
        this.newPreview = newPreview;
        this.rlPhotoReplyContent = rlPhotoReplyContent;
        this.rlReplyContainer = rlReplyContainer;
        this.textReply = textReply;
        this.tvReplyPhotoCount = tvReplyPhotoCount;
        this.txtReplyContent = txtReplyContent;
        this.txtReplyUserName = txtReplyUserName;
        this.vReplyBlur = vReplyBlur;
        this.vSeparator = vSeparator;
    }
    /**
     * Implementations are expected to store the value, mark it dirty and request a rebind, as the
     * video receiver binding does.
     */
    public abstract void setIsPinMessage(@Nullable java.lang.Boolean isPinMessage);

    @Nullable
    public Boolean getIsPinMessage() {
        return mIsPinMessage;
    }
    /**
     * Set per row so the subclass can choose the name display and avatar color.
     */
    public abstract void setIsSingle(@Nullable java.lang.Boolean isSingle);

    @Nullable
    public Boolean getIsSingle() {
        return mIsSingle;
    }
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage item);

    /**
     * Not final here, unlike the sender binding's `getItem`.
     */
    @Nullable
    public NeMessage getItem() {
        return mItem;
    }
    public abstract void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition messagePosition);

    @Nullable
    public MessagePosition getMessagePosition() {
        return mMessagePosition;
    }
    /**
     * Nullable `Integer`; in a single chat this value colors the avatar.
     */
    public abstract void setReceiverColor(@Nullable java.lang.Integer receiverColor);

    @Nullable
    public Integer getReceiverColor() {
        return mReceiverColor;
    }
}
