/*
 * Exposes nine views of the reply preview row as public final fields so that callers can fill them
 * directly. No binding variable is declared, so all content is set from outside through these
 * fields. The subclass resolves each view from the inflated layout and passes the views to the
 * constructor in the order declared.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Reply / forward preview above the chat input.
 */
public abstract class ItemFooterReplyBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cvReplyPhoto;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.FrameLayout flReplyFW;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgClear;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivStickerReply;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavStickerReplyOrFW;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvPhotoReply;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtNameReceiver;

    /**
     * Parameters are in alphabetical order by field name, and each is assigned to the field of the
     * same name. The subclass's casts must follow this order, or the call fails with
     * ClassCastException or wires the wrong view.
     */
    protected ItemFooterReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cvReplyPhoto
        , android.view.View divider
        , android.widget.FrameLayout flReplyFW
        , androidx.appcompat.widget.AppCompatImageView imgClear
        , androidx.appcompat.widget.AppCompatImageView ivStickerReply
        , com.airbnb.lottie.LottieAnimationView lavStickerReplyOrFW
        , androidx.recyclerview.widget.RecyclerView rcvPhotoReply
        , androidx.appcompat.widget.AppCompatTextView txtMessage
        , androidx.appcompat.widget.AppCompatTextView txtNameReceiver
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvReplyPhoto = cvReplyPhoto;
        this.divider = divider;
        this.flReplyFW = flReplyFW;
        this.imgClear = imgClear;
        this.ivStickerReply = ivStickerReply;
        this.lavStickerReplyOrFW = lavStickerReplyOrFW;
        this.rcvPhotoReply = rcvPhotoReply;
        this.txtMessage = txtMessage;
        this.txtNameReceiver = txtNameReceiver;
    }
}
