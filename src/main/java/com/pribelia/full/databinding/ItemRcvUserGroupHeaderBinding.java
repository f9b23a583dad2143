/*
 * Holds the header string for a list header layout; the generated subclass implements setHeader so
 * it schedules a rebind, while getHeader just returns the stored value.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRcvUserGroupHeaderBinding extends ViewDataBinding {
    @Bindable
    protected String mHeader;

    protected ItemRcvUserGroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHeader(@Nullable String Header);

    @Nullable
    public String getHeader() {
        return mHeader;
    }

}
