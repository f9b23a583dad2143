/*
 * Declares a typed view handle for a row with one text view and an NeMessage variable. The
 * concrete subclass supplies the view from the inflated layout and implements setItem, and callers
 * read the message back through getItem.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * System message row (group created, updated, left...).
 */
public abstract class ItemFirstMessageBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtFirstText;
    /**
     * Holds the last message handed to setItem; null until one is set.
     */
    @Bindable
    protected com.pribelia.lite.entity.ui.message.NeMessage mItem;

    protected ItemFirstMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView txtFirstText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtFirstText = txtFirstText;
    }

    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage item);

    @Nullable
    public com.pribelia.lite.entity.ui.message.NeMessage getItem() {
        return mItem;
    }
}
