/*
 * Declares the avatar view and the bindable user of a recent contact entry; the generated subclass
 * supplies setItem and the binding pass that fills the avatar and the name.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class ItemRecentlyContactBinding extends ViewDataBinding {
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView avatarImageView;
    /**
     * Holds the user last passed to setItem; getItem returns it unchanged.
     */
    @Bindable
    protected NeUser mItem;

    protected ItemRecentlyContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.avatar.AvatarView avatarImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImageView = avatarImageView;
    }
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser Item);

    @Nullable
    public NeUser getItem() {
        return mItem;
    }

}
