/*
 * Holds the contact row's button, avatar, label and ConstraintLayout views together with an NeUser
 * variable. A subclass maps the views from the layout and implements setItem, and getItem returns
 * whatever was last stored.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Contact row of the forward sheet: avatar, name and send button.
 */
public abstract class ItemForwardAllContactBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSend;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgUser;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTimeAgo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewMain;
    /**
     * The last user given to setItem, read back by getItem; null before the first call or when
     * null is passed.
     */
    @Bindable
    protected com.pribelia.lite.entity.ui.user.NeUser mItem;

    /**
     * Arguments are assigned to the fields of the same name, so a subclass must pass the views in
     * this order: button, avatar, text, then the ConstraintLayout.
     */
    protected ItemForwardAllContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnSend
        , com.pribelia.full.widget.avatar.AvatarView imgUser
        , androidx.appcompat.widget.AppCompatTextView txtTimeAgo
        , androidx.constraintlayout.widget.ConstraintLayout viewMain
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.imgUser = imgUser;
        this.txtTimeAgo = txtTimeAgo;
        this.viewMain = viewMain;
    }

    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser item);

    @Nullable
    public com.pribelia.lite.entity.ui.user.NeUser getItem() {
        return mItem;
    }
}
