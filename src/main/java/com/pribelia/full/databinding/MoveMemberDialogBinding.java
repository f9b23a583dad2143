/*
 * Exposes the dialog's views as typed fields, and one of them, layoutSearch, is the binding of an
 * included search layout rather than a plain view. The subclass resolves the views and supplies
 * them to the constructor. mViewModel holds the GroupViewModel that setViewModel stores and
 * getViewModel returns.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog to pick the group members are moved to.
 */
public abstract class MoveMemberDialogBinding extends ViewDataBinding {

    @NonNull
    public final com.pribelia.full.widget.EmptyView emptyView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    @NonNull
    public final com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;

    protected MoveMemberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.EmptyView emptyView
        , androidx.appcompat.widget.AppCompatImageView icClose
        , com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.icClose = icClose;
        this.layoutSearch = layoutSearch;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.tvTitle = tvTitle;
    }

    /**
     * Implemented by the subclass; setVariable routes a matching variable id here.
     */
    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        // Returns null until setViewModel is called with a value.
        return mViewModel;
    }
}
