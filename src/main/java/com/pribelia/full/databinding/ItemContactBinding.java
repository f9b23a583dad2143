/*
 * Declares the contact row's seven views and its two bound values, a user and a divider switch,
 * for the subclass that applies them. Callers set values through the abstract setters, which store
 * into mItem and mHasDivider and schedule a rebind. The getters return whatever was last stored,
 * which is null until a setter runs.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Contact row: avatar, name, online status, call buttons and divider.
 */
public abstract class ItemContactBinding extends ViewDataBinding {

    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVideoCall;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVoiceCall;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTimeAgo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vOnlineOffline;
    @NonNull
    public final android.view.View viewLine;
    /**
     * Last user passed to setItem; it is read during the rebind that fills the avatar, the name,
     * the status text and the online marker.
     */
    @Bindable
    protected com.pribelia.lite.entity.ui.user.NeUser mItem;
    /**
     * Boxed so that it can be null; the rebind unboxes a null value to false before passing it on
     * for the divider line.
     */
    @Bindable
    protected java.lang.Boolean mHasDivider;

    /**
     * The parameters arrive in field-name order, and each one is stored unchanged into its public
     * final field.
     */
    protected ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.avatar.AvatarView imgAvatar
        , androidx.appcompat.widget.AppCompatImageView imgVideoCall
        , androidx.appcompat.widget.AppCompatImageView imgVoiceCall
        , androidx.appcompat.widget.AppCompatTextView tvName
        , androidx.appcompat.widget.AppCompatTextView txtTimeAgo
        , androidx.appcompat.widget.AppCompatImageView vOnlineOffline
        , android.view.View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.imgVideoCall = imgVideoCall;
        this.imgVoiceCall = imgVoiceCall;
        this.tvName = tvName;
        this.txtTimeAgo = txtTimeAgo;
        this.vOnlineOffline = vOnlineOffline;
        this.viewLine = viewLine;
    }

    /**
     * The implementation stores the user, sets its dirty bit and requests a rebind, so the views
     * change on a later executeBindings and not inside this call.
     */
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser item);

    @Nullable
    public com.pribelia.lite.entity.ui.user.NeUser getItem() {
        return mItem;
    }

    /**
     * Only the divider line depends on this value.
     */
    public abstract void setHasDivider(@Nullable java.lang.Boolean hasDivider);

    @Nullable
    public java.lang.Boolean getHasDivider() {
        return mHasDivider;
    }
}
