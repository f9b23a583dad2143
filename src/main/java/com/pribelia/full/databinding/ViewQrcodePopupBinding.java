/*
 * Base type of the group QR popup binding. It exposes the popup's nine views as final fields and
 * two bindable variables: a chat view model and the group being shown. The setters are abstract,
 * so the subclass chooses which of them mark dirty flags and ask for a rebind. The getters return
 * whatever those setters last stored.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Group QR code popup: group avatar and name, the code, share and reset.
 */
public abstract class ViewQrcodePopupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flQrcode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView ivAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivQrcode;
    /**
     * The root LinearLayout of the popup. It is slot 0 when the subclass maps the layout.
     */
    @NonNull
    public final android.widget.LinearLayout main;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvGroupName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvQrCodeTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvResetQrCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShare;
    @Bindable
    protected com.pribelia.full.ui.main.chat.ChatViewModel mViewModel;
    @Bindable
    protected com.pribelia.lite.entity.ui.group.NeGroup mNeGroup;

    protected ViewQrcodePopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flQrcode
        , androidx.appcompat.widget.AppCompatImageView icClose
        , com.pribelia.full.widget.avatar.AvatarView ivAvatar
        , androidx.appcompat.widget.AppCompatImageView ivQrcode
        , android.widget.LinearLayout main
        , androidx.appcompat.widget.AppCompatTextView tvGroupName
        , androidx.appcompat.widget.AppCompatTextView tvQrCodeTitle
        , androidx.appcompat.widget.AppCompatTextView tvResetQrCode
        , androidx.appcompat.widget.AppCompatTextView tvShare
    ) {
        // The views arrive already found and are assigned once. Because they are @NonNull, every
        // one must exist in the layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.flQrcode = flQrcode;
        this.icClose = icClose;
        this.ivAvatar = ivAvatar;
        this.ivQrcode = ivQrcode;
        this.main = main;
        this.tvGroupName = tvGroupName;
        this.tvQrCodeTitle = tvQrCodeTitle;
        this.tvResetQrCode = tvResetQrCode;
        this.tvShare = tvShare;
    }

    /**
     * The implementation decides whether a new view model has any effect on the views.
     */
    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.chat.ChatViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.chat.ChatViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setNeGroup(@Nullable com.pribelia.lite.entity.ui.group.NeGroup neGroup);

    /**
     * Returns the last group given to setNeGroup, or null before the first call.
     */
    @Nullable
    public com.pribelia.lite.entity.ui.group.NeGroup getNeGroup() {
        return mNeGroup;
    }
}
