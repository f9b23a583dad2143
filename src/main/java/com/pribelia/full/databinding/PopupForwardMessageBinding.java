/*
 * Gives typed access to the forward or share sheet's views, and one of them, layoutSearch, is the
 * binding of an included search layout rather than a view. The subclass resolves the views and
 * passes them in the declared parameter order. setViewModel stores a ChatViewModel that
 * getViewModel returns.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Forward / share sheet: search, recent and all conversations, sending state.
 */
public abstract class PopupForwardMessageBinding extends ViewDataBinding {

    /**
     * Because it is a binding, it has its own rebind cycle, which the subclass ties to this one.
     */
    @NonNull
    public final com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch;
    @NonNull
    public final android.widget.LinearLayout llSending;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pfmTvAll;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pfmTvCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pfmTvRecently;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvForwardOrShareTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSending;
    /**
     * Typed as ChatViewModel, unlike the GroupViewModel of the other sheets; null until set.
     */
    @Bindable
    protected com.pribelia.full.ui.main.chat.ChatViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many fields it observes; the subclass passes 1 for
     * layoutSearch.
     */
    protected PopupForwardMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch
        , android.widget.LinearLayout llSending
        , androidx.appcompat.widget.AppCompatTextView pfmTvAll
        , androidx.appcompat.widget.AppCompatTextView pfmTvCancel
        , androidx.appcompat.widget.AppCompatTextView pfmTvRecently
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView tvForwardOrShareTitle
        , androidx.appcompat.widget.AppCompatTextView tvSending
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSearch = layoutSearch;
        this.llSending = llSending;
        this.pfmTvAll = pfmTvAll;
        this.pfmTvCancel = pfmTvCancel;
        this.pfmTvRecently = pfmTvRecently;
        this.recyclerView = recyclerView;
        this.tvForwardOrShareTitle = tvForwardOrShareTitle;
        this.tvSending = tvSending;
    }

    /**
     * setVariable casts a matching viewModel id and routes it here, so a value of the wrong type
     * fails at that cast.
     */
    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.chat.ChatViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.chat.ChatViewModel getViewModel() {
        return mViewModel;
    }
}
