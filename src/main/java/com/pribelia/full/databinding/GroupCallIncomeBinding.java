/*
 * Declares the incoming group call layout's views and its four bindable string variables: the
 * remote name avatar, avatar, username and description. A subclass finds the views and passes them
 * to the constructor, which only assigns them to public final fields. Each variable has a
 * protected field read by its getter and an abstract setter, so how a new value reaches the views
 * lies with the subclass.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Incoming group call panel: caller avatar, name and status, video preview, accept and reject.
 */
public abstract class GroupCallIncomeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnGroupCallAccept;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnGroupCallReject;
    /**
     * The full-screen video surface is a WebRTC SurfaceViewRenderer, not a plain view.
     */
    @NonNull
    public final org.webrtc.SurfaceViewRenderer fullscreenRenderer;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCall;
    /**
     * layoutVideo is typed only as View, so callers get no layout-specific methods from it.
     */
    @NonNull
    public final android.view.View layoutVideo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCallSecure;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtUserName;
    /**
     * All four strings start as null, and each getter returns null until its setter has stored a
     * value.
     */
    @Bindable
    protected java.lang.String mRemoteNameAvatar;
    @Bindable
    protected java.lang.String mRemoteAvatar;
    @Bindable
    protected java.lang.String mRemoteUsername;
    @Bindable
    protected java.lang.String mRemoteDesc;

    /**
     * Nine views arrive in field-name order, from the accept button to the username text.
     * _localFieldCount is passed straight to ViewDataBinding.
     */
    protected GroupCallIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnGroupCallAccept
        , androidx.appcompat.widget.AppCompatImageView btnGroupCallReject
        , org.webrtc.SurfaceViewRenderer fullscreenRenderer
        , com.pribelia.full.widget.avatar.AvatarView imgAvatar
        , androidx.constraintlayout.widget.ConstraintLayout layoutCall
        , android.view.View layoutVideo
        , androidx.appcompat.widget.AppCompatTextView txtCallSecure
        , androidx.appcompat.widget.AppCompatTextView txtStatus
        , androidx.appcompat.widget.AppCompatTextView txtUserName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGroupCallAccept = btnGroupCallAccept;
        this.btnGroupCallReject = btnGroupCallReject;
        this.fullscreenRenderer = fullscreenRenderer;
        this.imgAvatar = imgAvatar;
        this.layoutCall = layoutCall;
        this.layoutVideo = layoutVideo;
        this.txtCallSecure = txtCallSecure;
        this.txtStatus = txtStatus;
        this.txtUserName = txtUserName;
    }

    /**
     * The four setters are abstract, so a subclass decides whether a new value marks the binding
     * dirty.
     */
    public abstract void setRemoteNameAvatar(@Nullable java.lang.String remoteNameAvatar);

    @Nullable
    public java.lang.String getRemoteNameAvatar() {
        return mRemoteNameAvatar;
    }

    public abstract void setRemoteAvatar(@Nullable java.lang.String remoteAvatar);

    @Nullable
    public java.lang.String getRemoteAvatar() {
        return mRemoteAvatar;
    }

    public abstract void setRemoteUsername(@Nullable java.lang.String remoteUsername);

    @Nullable
    public java.lang.String getRemoteUsername() {
        return mRemoteUsername;
    }

    public abstract void setRemoteDesc(@Nullable java.lang.String remoteDesc);

    @Nullable
    public java.lang.String getRemoteDesc() {
        return mRemoteDesc;
    }
}
