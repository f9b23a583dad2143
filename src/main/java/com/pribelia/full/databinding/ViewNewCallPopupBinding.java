/*
 * Declares the typed view fields of the new call popup and a CallLogViewModel slot; a concrete
 * subclass supplies the views through this constructor and implements setViewModel.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * New call picker: search and contact list.
 */
public abstract class ViewNewCallPopupBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    /**
     * This is a nested binding for the included search layout, not a plain view, so the search
     * views are reached through its own fields.
     */
    @NonNull
    public final com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmpty;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Protected so that the subclass's setViewModel can write it. getViewModel reads it back and
     * returns null until a model has been set.
     */
    @Bindable
    protected com.pribelia.full.ui.main.call.CallLogViewModel mViewModel;

    protected ViewNewCallPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icClose
        , com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView tvEmpty
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        // _localFieldCount sizes the base class's table of observed fields; the concrete subclass
        // passes 1, for the included search binding.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters arrive in alphabetical field order rather than layout order, so a caller must
        // match this list exactly.
        this.icClose = icClose;
        this.layoutSearch = layoutSearch;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.call.CallLogViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.call.CallLogViewModel getViewModel() {
        return mViewModel;
    }
}
