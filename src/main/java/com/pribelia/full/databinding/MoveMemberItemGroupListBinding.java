/*
 * Binds one group row: typed fields for the avatar and two text views, plus the NeGroup the
 * subclass renders into them. Callers set the group through setNeGroup, or through setVariable
 * with the neGroup id, and read it back with getNeGroup.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Group row of the move-members dialog: avatar, name and member count.
 */
public abstract class MoveMemberItemGroupListBinding extends ViewDataBinding {

    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView ivAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvGroupName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMembers;
    /**
     * Null until setNeGroup runs; the subclass then passes null avatar and name values.
     */
    @Bindable
    protected com.pribelia.lite.entity.ui.group.NeGroup mNeGroup;

    protected MoveMemberItemGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.avatar.AvatarView ivAvatar
        , androidx.appcompat.widget.AppCompatTextView tvGroupName
        , androidx.appcompat.widget.AppCompatTextView tvMembers
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvGroupName = tvGroupName;
        this.tvMembers = tvMembers;
    }

    /**
     * Implemented to store the group and schedule a rebind.
     */
    public abstract void setNeGroup(@Nullable com.pribelia.lite.entity.ui.group.NeGroup neGroup);

    @Nullable
    public com.pribelia.lite.entity.ui.group.NeGroup getNeGroup() {
        return mNeGroup;
    }
}
