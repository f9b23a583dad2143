/*
 * Declares the row binding for a received forwarded message: the constructor stores
 * already-resolved views in public final fields, so holders of the binding reach them without
 * lookups, and six nullable inputs live in protected @Bindable fields. Getters return those fields
 * directly, while setting them is left to abstract setters that a concrete subclass must supply.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.message.NeMessage;

/**
 * Extends ViewDataBinding, which handles rebind scheduling and the root view; this class only adds
 * the typed view handles and the inputs.
 */
public abstract class RowForwardMessageReceiverBinding extends ViewDataBinding {
    /**
     * Each handle is final, so it is assigned once in the constructor and never replaced; non-null
     * is an annotation contract on what the constructor receives.
     */
    @NonNull
    public final AppCompatImageView imgReplay;
    @NonNull
    public final AppCompatImageView imgSortPinMessage;
    @NonNull
    public final AvatarView ivAvatarReceiver;
    @NonNull
    public final AppCompatImageView ivPlayVideo;
    @NonNull
    public final AppCompatImageView ivReplyPhoto;
    @NonNull
    public final LottieAnimationView lavFWPhoto;
    @NonNull
    public final LinearLayout llReplyContain;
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
    public final AppCompatTextView txtReplyContent;
    @NonNull
    public final AppCompatTextView txtReplyUserName;
    /**
     * Held as a plain View, so only View methods are reachable through it without a cast.
     */
    @NonNull
    public final View vForwardBlur;
    @NonNull
    public final View vSeparator;
    /**
     * Inputs use boxed types so null is allowed; a getter returns null until something assigns the
     * value.
     */
    @Bindable
    protected Integer mGroupType;
    @Bindable
    protected Boolean mIsPinMessage;
    @Bindable
    protected Boolean mIsSingle;
    @Bindable
    protected NeMessage mItem;
    @Bindable
    protected MessagePosition mMessagePosition;
    @Bindable
    protected Integer mReceiverColor;

    /**
     * The view parameters must arrive in exactly this order, since several share a type and a
     * swapped argument would compile yet land in the wrong field.
     */
    protected RowForwardMessageReceiverBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView imgReplay,
            AppCompatImageView imgSortPinMessage, AvatarView ivAvatarReceiver,
            AppCompatImageView ivPlayVideo, AppCompatImageView ivReplyPhoto,
            LottieAnimationView lavFWPhoto, LinearLayout llReplyContain, LinkPreview newPreview,
            CardView rlPhotoReplyContent, FrameLayout rlReplyContainer,
            AppCompatTextView textReply, AppCompatTextView tvReplyPhotoCount,
            AppCompatTextView txtReplyContent, AppCompatTextView txtReplyUserName, View vForwardBlur,
            View vSeparator) {
        // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
        // by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgReplay = imgReplay;
        this.imgSortPinMessage = imgSortPinMessage;
        this.ivAvatarReceiver = ivAvatarReceiver;
        this.ivPlayVideo = ivPlayVideo;
        this.ivReplyPhoto = ivReplyPhoto;
        this.lavFWPhoto = lavFWPhoto;
        this.llReplyContain = llReplyContain;
        this.newPreview = newPreview;
        this.rlPhotoReplyContent = rlPhotoReplyContent;
        this.rlReplyContainer = rlReplyContainer;
        this.textReply = textReply;
        this.tvReplyPhotoCount = tvReplyPhotoCount;
        this.txtReplyContent = txtReplyContent;
        this.txtReplyUserName = txtReplyUserName;
        this.vForwardBlur = vForwardBlur;
        this.vSeparator = vSeparator;
    }

    /**
     * Abstract so a subclass decides what a change triggers; the getter below only reads the
     * stored field.
     */
    public abstract void setGroupType(@Nullable Integer groupType);

    @Nullable
    public Integer getGroupType() {
        return mGroupType;
    }

    public abstract void setIsPinMessage(@Nullable Boolean isPinMessage);

    @Nullable
    public Boolean getIsPinMessage() {
        return mIsPinMessage;
    }

    public abstract void setIsSingle(@Nullable Boolean isSingle);

    @Nullable
    public Boolean getIsSingle() {
        return mIsSingle;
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

    public abstract void setReceiverColor(@Nullable Integer receiverColor);

    @Nullable
    public Integer getReceiverColor() {
        return mReceiverColor;
    }
}
