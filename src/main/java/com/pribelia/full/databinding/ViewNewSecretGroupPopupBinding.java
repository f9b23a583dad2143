/*
 * Declares the typed view fields of the new secret chat picker: a close icon, a title, a list and
 * two included layouts exposed as nested bindings. It also declares a GroupViewModel slot. All
 * fields are final and set once from whatever the subclass passes in.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * New secret chat picker: search and contact list.
 */
public abstract class ViewNewSecretGroupPopupBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    /**
     * layoutEmpty and layoutSearch are child bindings of included layouts rather than views, so
     * their inner views are reached through them.
     */
    @NonNull
    public final com.pribelia.full.databinding.ItemContactsEmptyBinding layoutEmpty;
    @NonNull
    public final com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Written only by the subclass's setViewModel; getViewModel returns null until a model has
     * been set.
     */
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;

    protected ViewNewSecretGroupPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icClose
        , com.pribelia.full.databinding.ItemContactsEmptyBinding layoutEmpty
        , com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        // The subclass's count of observed fields is passed straight to the base class, which
        // sizes its table of watched fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters arrive in alphabetical field order, so a caller must pass its views in
        // exactly this sequence.
        this.icClose = icClose;
        this.layoutEmpty = layoutEmpty;
        this.layoutSearch = layoutSearch;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        return mViewModel;
    }
}
