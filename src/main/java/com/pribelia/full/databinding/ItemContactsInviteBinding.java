/*
 * Exposes the image and the text view of the contact list's invite row, for the code that shows
 * them and handles taps.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * "Invite friends" row of the contact list.
 */
public abstract class ItemContactsInviteBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgChooseAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvInviteFiend;

    /**
     * Stores the two views after ViewDataBinding has recorded the root and its observable field
     * count.
     */
    protected ItemContactsInviteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imgChooseAvatar
        , androidx.appcompat.widget.AppCompatTextView tvInviteFiend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgChooseAvatar = imgChooseAvatar;
        this.tvInviteFiend = tvInviteFiend;
    }
}
