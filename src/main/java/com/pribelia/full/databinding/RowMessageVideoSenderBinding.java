/*
 * Declares the typed view references and bindable variables for a sent video message row. A
 * concrete subclass supplies the setters and rebind logic. The constructor only stores each view
 * it is handed, so callers reach the views through these public final fields. The four variables
 * (pin flag, message, position, seen-privacy flag) are kept in protected fields. Setters are
 * abstract so the subclass can mark its own dirty bits; getters just return the stored field.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.define.MessagePosition;
import com.pribelia.lite.entity.ui.message.NeMessage;

/**
 * Only a subclass can create it, because the constructor is protected and the setters are
 * abstract.
 */
public abstract class RowMessageVideoSenderBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor and never reassigned, so references stay
     * valid for the binding's lifetime.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctlRoot;
    @NonNull
    public final androidx.cardview.widget.CardView cvVideo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSortPinMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivThumbnail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivVidCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivVidPause;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivVidPlay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivVidVoice;
    /**
     * Unlike the fully qualified view types around it, `ProgressBar` is imported.
     */
    @NonNull
    public final ProgressBar pbVidLoading;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCompressProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSeen;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSenderTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUploadProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVidDuration;
    @NonNull
    public final android.view.View vSeparator;
    @NonNull
    public final com.pribelia.full.widget.video.ExoPlayerView videoPlayer;
    /**
     * These four fields are written only by the subclass setters and read by the getters below;
     * they start as null until set.
     */
    @Bindable
    protected Boolean mIsPinMessage;
    @Bindable
    protected NeMessage mItem;
    @Bindable
    protected MessagePosition mMessagePosition;
    /**
     * The only variable here not found in the receiver bindings, used for the seen-status text.
     */
    @Bindable
    protected Boolean mPrivacySeenEnabled;

    /**
     * `_localFieldCount` is passed through to `ViewDataBinding` and sizes its tracking of
     * observable fields. The views follow the order the subclass passes its mapped bindings array.
     */
    protected RowMessageVideoSenderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout ctlRoot
        , androidx.cardview.widget.CardView cvVideo
        , androidx.appcompat.widget.AppCompatImageView imgSend
        , androidx.appcompat.widget.AppCompatImageView imgSortPinMessage
        , androidx.appcompat.widget.AppCompatImageView ivThumbnail
        , androidx.appcompat.widget.AppCompatImageView ivVidCancel
        , androidx.appcompat.widget.AppCompatImageView ivVidPause
        , androidx.appcompat.widget.AppCompatImageView ivVidPlay
        , androidx.appcompat.widget.AppCompatImageView ivVidVoice
        , ProgressBar pbVidLoading
        , androidx.appcompat.widget.AppCompatTextView tvCompressProgress
        , androidx.appcompat.widget.AppCompatTextView tvSeen
        , androidx.appcompat.widget.AppCompatTextView tvSenderTime
        , androidx.appcompat.widget.AppCompatTextView tvUploadProgress
        , androidx.appcompat.widget.AppCompatTextView tvVidDuration
        , android.view.View vSeparator
        , com.pribelia.full.widget.video.ExoPlayerView videoPlayer
    ) {
        // The parent must be set up before the view fields are assigned, as the Java constructor
        // rules require.
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlRoot = ctlRoot;
        this.cvVideo = cvVideo;
        this.imgSend = imgSend;
        this.imgSortPinMessage = imgSortPinMessage;
        this.ivThumbnail = ivThumbnail;
        this.ivVidCancel = ivVidCancel;
        this.ivVidPause = ivVidPause;
        this.ivVidPlay = ivVidPlay;
        this.ivVidVoice = ivVidVoice;
        this.pbVidLoading = pbVidLoading;
        this.tvCompressProgress = tvCompressProgress;
        this.tvSeen = tvSeen;
        this.tvSenderTime = tvSenderTime;
        this.tvUploadProgress = tvUploadProgress;
        this.tvVidDuration = tvVidDuration;
        this.vSeparator = vSeparator;
        this.videoPlayer = videoPlayer;
    }
    /**
     * Implementations store the value and schedule a rebind; a null value is allowed.
     */
    public abstract void setIsPinMessage(@Nullable java.lang.Boolean isPinMessage);

    @Nullable
    public Boolean getIsPinMessage() {
        return mIsPinMessage;
    }
    /**
     * The row's main data; every view that shows message content depends on it.
     */
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage item);
    /**
     * Unlike the other getters, this one is final, so subclasses cannot override how the item is
     * returned.
     */
    @Nullable
    public final com.pribelia.lite.entity.ui.message.NeMessage getItem() {
        return mItem;
    }
    public abstract void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition messagePosition);

    @Nullable
    public MessagePosition getMessagePosition() {
        return mMessagePosition;
    }
    /**
     * Declared like the other setters: nullable, with storage and rebind left to the subclass.
     */
    public abstract void setPrivacySeenEnabled(@Nullable java.lang.Boolean privacySeenEnabled);

    @Nullable
    public Boolean getPrivacySeenEnabled() {
        return mPrivacySeenEnabled;
    }
}
