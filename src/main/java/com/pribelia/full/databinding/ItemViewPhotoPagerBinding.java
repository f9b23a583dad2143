/*
 * Holds the one image view of a photo page; a subclass maps it from the inflated layout and passes
 * it to the constructor, and no bindable variables are declared.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Photo page of the media viewer.
 */
public abstract class ItemViewPhotoPagerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivViewPhotoPager;

    protected ItemViewPhotoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivViewPhotoPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivViewPhotoPager = ivViewPhotoPager;
    }
}
