/*
 * Declares the views and user slot of a new-member row. A close image and an avatar view are
 * handed in by the concrete binding and kept as final fields. The subclass setter stores the user
 * in mItem, and getItem reads it back.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemRcvNewMemberBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView ivMemberAvatar;
    @Bindable
    protected com.pribelia.lite.entity.ui.user.NeUser mItem;
    protected ItemRcvNewMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , com.pribelia.full.widget.avatar.AvatarView ivMemberAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivMemberAvatar = ivMemberAvatar;
    }
    /**
     * Implementations must store the user in mItem, because getItem returns that field.
     */
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser Item);

    @Nullable
    public com.pribelia.lite.entity.ui.user.NeUser getItem() {
        return mItem;
    }
}
