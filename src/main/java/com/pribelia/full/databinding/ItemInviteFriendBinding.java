/*
 * Declares the views and bindable variables of an invite-friend row: a name, a phone number, an
 * avatar, an online marker and a checkbox. The user and the divider flag are set through the
 * abstract setters, which the implementation turns into view updates.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class ItemInviteFriendBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView appCompatTextView3;
    @NonNull
    public final FrameLayout btnCheckbox;
    @NonNull
    public final ConstraintLayout consLayoutMain;
    @NonNull
    public final AvatarView imgAvatar;
    @NonNull
    public final AppCompatImageView ivCheck;
    @NonNull
    public final AppCompatTextView txtPhone;
    @NonNull
    public final AppCompatImageView vOnlineOffline;
    // variables
    @Bindable
    protected NeUser mItem;
    @Bindable
    protected Boolean mHasDivider;

    /**
     * The order of the view parameters must match the order in which the subclass casts its
     * bindings slots.
     */
    protected ItemInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView appCompatTextView3
        , FrameLayout btnCheckbox
        , ConstraintLayout consLayoutMain
        , AvatarView imgAvatar
        , AppCompatImageView ivCheck
        , AppCompatTextView txtPhone
        , AppCompatImageView vOnlineOffline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatTextView3 = appCompatTextView3;
        this.btnCheckbox = btnCheckbox;
        this.consLayoutMain = consLayoutMain;
        this.imgAvatar = imgAvatar;
        this.ivCheck = ivCheck;
        this.txtPhone = txtPhone;
        this.vOnlineOffline = vOnlineOffline;
    }
    /**
     * There is no getter for the user; the value lives in mItem for the implementation.
     */
    public abstract void setItem(@Nullable NeUser item);
    /**
     * Null is allowed; the implementation unboxes it to false and hides the divider.
     */
    public abstract void setHasDivider(@Nullable Boolean hasDivider);

    @Nullable
    public Boolean getHasDivider() {
        return mHasDivider;
    }
}
