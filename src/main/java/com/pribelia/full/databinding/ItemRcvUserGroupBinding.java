/*
 * Declares the views and bindable variables of a user row in a group list. Eight views, from the
 * checkbox and avatar frames to the owner label and online/offline image, are passed in by the
 * concrete binding and held as public final fields. Three variable slots hold a divider flag, the
 * user and a token string. The divider and user have abstract setters and plain getters, while the
 * token has neither here, so only subclass code reaches it.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemRcvUserGroupBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout btnCheckbox;
    @NonNull
    public final android.widget.FrameLayout flUserAvatar;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView ivAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCheck;
    @NonNull
    public final android.widget.RelativeLayout layoutItem;
    @NonNull
    public final android.widget.RelativeLayout parentItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvOwner;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vOnlineOffline;
    /**
     * Boxed, so it may be null; unboxing it directly would throw NullPointerException.
     */
    @Bindable
    protected java.lang.Boolean mHasDivider;
    @Bindable
    protected com.pribelia.lite.entity.ui.user.NeUser mItem;
    @Bindable
    protected java.lang.String mToken;
    /**
     * Parameters map one-to-one, in this fixed order, onto the fields below, so the concrete
     * binding must pass its views in the same order.
     */
    protected ItemRcvUserGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout btnCheckbox
        , android.widget.FrameLayout flUserAvatar
        , com.pribelia.full.widget.avatar.AvatarView ivAvatar
        , androidx.appcompat.widget.AppCompatImageView ivCheck
        , android.widget.RelativeLayout layoutItem
        , android.widget.RelativeLayout parentItem
        , androidx.appcompat.widget.AppCompatTextView tvOwner
        , androidx.appcompat.widget.AppCompatImageView vOnlineOffline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckbox = btnCheckbox;
        this.flUserAvatar = flUserAvatar;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.layoutItem = layoutItem;
        this.parentItem = parentItem;
        this.tvOwner = tvOwner;
        this.vOnlineOffline = vOnlineOffline;
    }
    public abstract void setHasDivider(@Nullable java.lang.Boolean HasDivider);

    @Nullable
    public java.lang.Boolean getHasDivider() {
        return mHasDivider;
    }
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser Item);

    @Nullable
    public com.pribelia.lite.entity.ui.user.NeUser getItem() {
        return mItem;
    }
}
