/*
 * Holds the avatar, the name text and their ConstraintLayout for a search result row, with two
 * bindable strings: an avatar URL and a display name. A subclass implements the two setters, which
 * store values in the protected fields that the getters read back, and binds the views from them.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Search result of a user or group: avatar and name.
 */
public abstract class ItemResultSearchBinding extends ViewDataBinding {

    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llMain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDisplayName;
    @Bindable
    protected java.lang.String mAvatarUrl;
    @Bindable
    protected java.lang.String mDisplayName;

    protected ItemResultSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.avatar.AvatarView imgAvatar
        , androidx.constraintlayout.widget.ConstraintLayout llMain
        , androidx.appcompat.widget.AppCompatTextView tvDisplayName
    ) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.llMain = llMain;
        this.tvDisplayName = tvDisplayName;
    }

    /**
     * Implementations store the URL in mAvatarUrl, which getAvatarUrl returns as stored; null is
     * allowed.
     */
    public abstract void setAvatarUrl(@Nullable java.lang.String avatarUrl);

    @Nullable
    public java.lang.String getAvatarUrl() {
        return mAvatarUrl;
    }

    public abstract void setDisplayName(@Nullable java.lang.String displayName);

    @Nullable
    public java.lang.String getDisplayName() {
        return mDisplayName;
    }
}
