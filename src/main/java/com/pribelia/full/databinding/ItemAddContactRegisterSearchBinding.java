/*
 * Abstract holder for a registered-user search row: an avatar view, the root container and a save
 * button, plus three bindable strings. Avatar URL and display name each have an abstract setter
 * and a plain getter. mToken has neither, so its value can only be set through setVariable in the
 * subclass.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;

/*
  This class holds all Views whose ID is defined in the layout file
 */
public abstract class ItemAddContactRegisterSearchBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected String mAvatarUrl;
    @Bindable
    protected String mDisplayName;
    @Bindable
    protected String mToken;

    @NonNull
    public final AvatarView imgAvatar;

    @NonNull
    public final ConstraintLayout llMain;

    @NonNull
    public final AppCompatButton tvSave;

    /**
     * The three views are assigned once here. The display name text view is not held by this
     * class; only the subclass keeps it.
     */
    protected ItemAddContactRegisterSearchBinding(Object bindingComponent, View root, int localFieldCount,
            AvatarView imgAvatar, ConstraintLayout llMain, AppCompatButton tvSave) {
        super(bindingComponent, root, localFieldCount);
        this.imgAvatar = imgAvatar;
        this.llMain = llMain;
        this.tvSave = tvSave;
    }

    public abstract void setAvatarUrl(@Nullable String avatarUrl);

    @Nullable
    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public abstract void setDisplayName(@Nullable String displayName);

    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

}
