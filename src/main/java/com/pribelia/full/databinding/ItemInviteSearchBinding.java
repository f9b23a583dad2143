/*
 * Declares the avatar, container, name text and invite button of an invite search row, along with
 * one bindable display-name string that a subclass applies.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;

public abstract class ItemInviteSearchBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView imgAvatar;
    @NonNull
    public final ConstraintLayout llMain;
    @NonNull
    public final AppCompatTextView tvDisplayName;
    @NonNull
    public final AppCompatButton tvInvite;
    // variables
    @Bindable
    protected String mDisplayName;

    /**
     * The view arguments must come in the order the subclass casts them from its bindings array;
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected ItemInviteSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView imgAvatar
        , ConstraintLayout llMain
        , AppCompatTextView tvDisplayName
        , AppCompatButton tvInvite
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.llMain = llMain;
        this.tvDisplayName = tvDisplayName;
        this.tvInvite = tvInvite;
    }
    /**
     * Implementations store the name and schedule a rebind.
     */
    public abstract void setDisplayName(@Nullable String displayName);

    /**
     * Returns the last value set, which may be null.
     */
    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

}
