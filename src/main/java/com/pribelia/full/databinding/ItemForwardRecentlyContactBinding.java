/*
 * Declares the views and bindable variables of a forward list row that shows either a group or a
 * one-to-one chat partner. Subclasses implement the three setters. The getters only return the
 * stored fields, so they reflect the last setter call even before the views are rebound.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.group.NeGroup;
import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class ItemForwardRecentlyContactBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView appCompatTextView6;
    @NonNull
    public final AppCompatButton btnSend;
    @NonNull
    public final AppCompatImageView icSecretChat;
    @NonNull
    public final AvatarView imgUser;
    @NonNull
    public final ConstraintLayout viewMain;
    // variables
    @Bindable
    protected NeGroup mNeGroup;
    /**
     * Its display name is read only when the row is a one-to-one chat.
     */
    @Bindable
    protected NeUser mNeUser;
    /**
     * Boxed so it may be null; the implementation treats null as false.
     */
    @Bindable
    protected Boolean mIsGroup1vs1;

    /**
     * Parameters must come in the order in which the subclass casts them from its bindings array.
     * _localFieldCount is the number of observable fields the base class tracks.
     */
    protected ItemForwardRecentlyContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView appCompatTextView6
        , AppCompatButton btnSend
        , AppCompatImageView icSecretChat
        , AvatarView imgUser
        , ConstraintLayout viewMain
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatTextView6 = appCompatTextView6;
        this.btnSend = btnSend;
        this.icSecretChat = icSecretChat;
        this.imgUser = imgUser;
        this.viewMain = viewMain;
    }
    /**
     * Each implementation stores the value, marks its own dirty bit and schedules a rebind.
     */
    public abstract void setNeGroup(@Nullable NeGroup neGroup);
    public abstract void setNeUser(@Nullable NeUser neUser);

    @Nullable
    public NeUser getNeUser() {
        return mNeUser;
    }
    public abstract void setIsGroup1vs1(@Nullable Boolean isGroup1vs1);

    @Nullable
    public Boolean getIsGroup1vs1() {
        return mIsGroup1vs1;
    }

    @Nullable
    public final NeGroup getNeGroup() {
        return mNeGroup;
    }
}
