/*
 * Declares the binding for a single-image row: one public final image view handle plus two
 * nullable @Bindable inputs, a divider flag and a string item, readable through getters and set
 * through abstract setters left to a subclass.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RowImageMessage3picBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgOneImage;
    /**
     * Boxed, so null means the input was never assigned or was assigned null.
     */
    @Bindable
    protected Boolean mHasDivider;
    @Bindable
    protected String mItem;

    protected RowImageMessage3picBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView imgOneImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOneImage = imgOneImage;
    }

    public abstract void setHasDivider(@Nullable Boolean hasDivider);

    @Nullable
    public Boolean getHasDivider() {
        return mHasDivider;
    }

    public abstract void setItem(@Nullable String item);

    @Nullable
    public String getItem() {
        return mItem;
    }
}
