/*
 * Holds the views of the invite popup, which are a toolbar, an AvatarView and four text views. It
 * also holds three bindable values: a ContactViewModel, a name and a phone string. A subclass
 * passes the views in through the constructor and implements the three setters. Each getter
 * returns the value that its setter stored last, or null before that, and reading a getter has no
 * side effects.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Invite popup for a contact who is not a user: name, phone and invite button.
 */
public abstract class ViewInviteFriendPopupBinding extends ViewDataBinding {

    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView5;
    @NonNull
    public final com.pribelia.full.widget.toolbar.CoreToolBar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvInvite;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPhone;
    @Bindable
    protected com.pribelia.full.ui.main.contact.ContactViewModel mViewModel;
    /**
     * The name is shown as text and also handed to the avatar loader by the subclass.
     */
    @Bindable
    protected java.lang.String mName;
    @Bindable
    protected java.lang.String mPhone;

    /**
     * The subclass must pass the views in exactly this parameter order. Each one is stored
     * unchanged.
     */
    protected ViewInviteFriendPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.avatar.AvatarView imgAvatar
        , androidx.appcompat.widget.AppCompatTextView textView5
        , com.pribelia.full.widget.toolbar.CoreToolBar toolbar
        , androidx.appcompat.widget.AppCompatTextView tvInvite
        , androidx.appcompat.widget.AppCompatTextView tvName
        , androidx.appcompat.widget.AppCompatTextView tvPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.textView5 = textView5;
        this.toolbar = toolbar;
        this.tvInvite = tvInvite;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.contact.ContactViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.contact.ContactViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setName(@Nullable java.lang.String name);

    @Nullable
    public java.lang.String getName() {
        return mName;
    }

    public abstract void setPhone(@Nullable java.lang.String phone);

    @Nullable
    public java.lang.String getPhone() {
        return mPhone;
    }
}
