/*
 * Holds a search field's views, an edit text and a clear icon, with no bindable variables. A
 * subclass maps both from the inflated layout and passes them to the constructor, which exposes
 * them as public final fields for callers to wire up.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Search box: the text field and its clear button.
 */
public abstract class LayoutItemSearchBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editSearch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClear;

    protected LayoutItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText editSearch
        , androidx.appcompat.widget.AppCompatImageView icClear
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editSearch = editSearch;
        this.icClear = icClear;
    }
}
