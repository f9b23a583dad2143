/*
 * Holds typed references to the sticker download screen: the binding of an included search layout,
 * a LinearLayout and a RecyclerView. It also holds the StickersMarketViewModel. The subclass
 * passes the views once through the constructor, and the view model goes through the abstract
 * setter.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Sticker download list with its search box.
 */
public abstract class FragmentStickersDownloadBinding extends ViewDataBinding {

    /**
     * This is the binding of the included search layout, not a View. Its views are reached through
     * its own fields.
     */
    @NonNull
    public final com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch;
    @NonNull
    public final android.widget.LinearLayout llDownloading;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvStickersDownload;
    /**
     * Null until the subclass setter runs.
     */
    @Bindable
    protected com.pribelia.full.ui.main.stickers.StickersMarketViewModel mViewModel;

    /**
     * The subclass passes 1 local field here, so the base class observes the included search
     * binding.
     */
    protected FragmentStickersDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch
        , android.widget.LinearLayout llDownloading
        , androidx.recyclerview.widget.RecyclerView rcvStickersDownload
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSearch = layoutSearch;
        this.llDownloading = llDownloading;
        this.rcvStickersDownload = rcvStickersDownload;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.stickers.StickersMarketViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.stickers.StickersMarketViewModel getViewModel() {
        return mViewModel;
    }
}
