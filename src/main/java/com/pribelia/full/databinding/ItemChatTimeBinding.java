/*
 * Exposes the date text view of a chat list date separator row to the code that inflates and fills
 * that row.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Date separator row of the chat list.
 */
public abstract class ItemChatTimeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTime;

    /**
     * Stores the text view after ViewDataBinding has recorded the root.
     */
    protected ItemChatTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView txtTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtTime = txtTime;
    }
}
