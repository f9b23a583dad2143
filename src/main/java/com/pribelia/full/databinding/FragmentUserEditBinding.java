/*
 * Declares the views of the user edit layout (an avatar, a toolbar and a name field) as public
 * final fields filled in once by the subclass constructor. The layout has no bindable variables,
 * so no getter or setter exists.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * User edit screen: toolbar, avatar and name field.
 */
public abstract class FragmentUserEditBinding extends ViewDataBinding {

    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;
    @NonNull
    public final com.pribelia.full.widget.toolbar.CoreToolBar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText txtName;

    /**
     * The arguments are in field-name order. The subclass must pass the avatar first and the name
     * field last.
     */
    protected FragmentUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.avatar.AvatarView imgAvatar
        , com.pribelia.full.widget.toolbar.CoreToolBar toolbar
        , androidx.appcompat.widget.AppCompatEditText txtName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.toolbar = toolbar;
        this.txtName = txtName;
    }
}
