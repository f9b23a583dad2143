/*
 * Declares the views and bindable variables of a user row with an avatar, a time text view, an
 * online indicator, voice and video call icons and a divider. The generated subclass supplies the
 * setters and the binding pass. The constructor only keeps the view references it is handed, so
 * all view lookup happens in the subclass.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class ItemRcvUserMessageBinding extends ViewDataBinding {
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVideoCall;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVoiceCall;
    @NonNull
    public final android.widget.RelativeLayout itemRoot;
    @NonNull
    public final android.widget.LinearLayout layoutItem;
    @NonNull
    public final android.widget.LinearLayout llCallAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTimeAgo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vOnlineOffline;
    @NonNull
    public final android.view.View vUserDivider;
    /**
     * The user shown by the row; getItem returns it exactly as last set.
     */
    @Bindable
    protected NeUser mItem;
    /**
     * token has no abstract setter here; the subclass sets it only through setVariable.
     */
    @Bindable
    protected String mToken;
    /**
     * Boxed, so it may be null; getHasDivider returns whatever was last stored.
     */
    @Bindable
    protected Boolean mHasDivider;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks, and it is passed
     * straight to ViewDataBinding.
     */
    protected ItemRcvUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.avatar.AvatarView imgAvatar
        , androidx.appcompat.widget.AppCompatImageView imgVideoCall
        , androidx.appcompat.widget.AppCompatImageView imgVoiceCall
        , android.widget.RelativeLayout itemRoot
        , android.widget.LinearLayout layoutItem
        , android.widget.LinearLayout llCallAction
        , androidx.appcompat.widget.AppCompatTextView txtTimeAgo
        , androidx.appcompat.widget.AppCompatImageView vOnlineOffline
        , android.view.View vUserDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.imgVideoCall = imgVideoCall;
        this.imgVoiceCall = imgVoiceCall;
        this.itemRoot = itemRoot;
        this.layoutItem = layoutItem;
        this.llCallAction = llCallAction;
        this.txtTimeAgo = txtTimeAgo;
        this.vOnlineOffline = vOnlineOffline;
        this.vUserDivider = vUserDivider;
    }
    public abstract void setItem(@Nullable NeUser Item);

    @Nullable
    public NeUser getItem() {
        return mItem;
    }
    public abstract void setHasDivider(@Nullable Boolean HasDivider);

    @Nullable
    public Boolean getHasDivider() {
        return mHasDivider;
    }

}
