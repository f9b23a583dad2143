/*
 * Declares the avatar cell for a call participant: one AvatarView field and an NeUser variable.
 * setItem is left to the subclass that binds the user to the avatar, and getItem returns the
 * stored user.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Avatar of a member who joined the group call.
 */
public abstract class ItemJoinedGroupcallBinding extends ViewDataBinding {

    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView ivAvatar;
    /**
     * Null until setItem stores a user.
     */
    @Bindable
    protected com.pribelia.lite.entity.ui.user.NeUser mItem;

    protected ItemJoinedGroupcallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.avatar.AvatarView ivAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
    }

    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser item);

    @Nullable
    public com.pribelia.lite.entity.ui.user.NeUser getItem() {
        return mItem;
    }
}
