/*
 * Declares the views of a recent search row: an avatar, a text view, a time text view, an online
 * indicator, voice and video call icons and three guidelines, plus a bindable user. The
 * constructor keeps each view reference it is given and forwards the remaining arguments to
 * ViewDataBinding. Any setter or binding pass must come from a subclass.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class ItemRecentlySearchBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView2;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVideoCall;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVoiceCall;
    /**
     * The guidelines are constraint layout helpers kept only as references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftAvatarGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightGuideline;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTimeAgo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vOnlineOffline;
    /**
     * Protected and bindable; nothing in this class reads or writes it.
     */
    @Bindable
    protected NeUser mItem;

    /**
     * Each view argument is stored as given; the first three arguments go unchanged to
     * ViewDataBinding.
     */
    protected ItemRecentlySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView2
        , com.pribelia.full.widget.avatar.AvatarView imgAvatar
        , androidx.appcompat.widget.AppCompatImageView imgVideoCall
        , androidx.appcompat.widget.AppCompatImageView imgVoiceCall
        , androidx.constraintlayout.widget.Guideline leftAvatarGuideline
        , androidx.constraintlayout.widget.Guideline leftGuideline
        , androidx.constraintlayout.widget.Guideline rightGuideline
        , androidx.appcompat.widget.AppCompatTextView txtTimeAgo
        , androidx.appcompat.widget.AppCompatImageView vOnlineOffline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatTextView2 = appCompatTextView2;
        this.imgAvatar = imgAvatar;
        this.imgVideoCall = imgVideoCall;
        this.imgVoiceCall = imgVoiceCall;
        this.leftAvatarGuideline = leftAvatarGuideline;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.txtTimeAgo = txtTimeAgo;
        this.vOnlineOffline = vOnlineOffline;
    }

}
