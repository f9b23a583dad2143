/*
 * Declares the sticker store layout's views and its bindable view model for callers that inflate
 * it. Subclasses pass the already located views up through the constructor, which stores them in
 * public final fields. The view model lives in a protected field. The getter reads that field, and
 * the abstract setter leaves to each subclass how a new model is stored and whether it triggers a
 * rebind.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Sticker store: toolbar, the three filter tabs and the page container.
 */
public abstract class FragmentStickersStoreBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat ctlStickersStoreParent;
    @NonNull
    public final android.widget.FrameLayout flStickers;
    @NonNull
    public final android.widget.LinearLayout llStickersFilter;
    @NonNull
    public final com.pribelia.full.widget.toolbar.CoreToolBar toolbarSticker;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAllStickers;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMyStickers;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTrendingStickers;
    /**
     * The value is null until a subclass setter stores one. The getter returns whatever was last
     * set.
     */
    @Bindable
    protected com.pribelia.full.ui.main.stickers.StickersMarketViewModel mViewModel;

    /**
     * The parameters arrive in field-name order, not in layout order, so subclasses must match
     * each view to its parameter by type and position. _localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected FragmentStickersStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat ctlStickersStoreParent
        , android.widget.FrameLayout flStickers
        , android.widget.LinearLayout llStickersFilter
        , com.pribelia.full.widget.toolbar.CoreToolBar toolbarSticker
        , androidx.appcompat.widget.AppCompatTextView tvAllStickers
        , androidx.appcompat.widget.AppCompatTextView tvMyStickers
        , androidx.appcompat.widget.AppCompatTextView tvTrendingStickers
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlStickersStoreParent = ctlStickersStoreParent;
        this.flStickers = flStickers;
        this.llStickersFilter = llStickersFilter;
        this.toolbarSticker = toolbarSticker;
        this.tvAllStickers = tvAllStickers;
        this.tvMyStickers = tvMyStickers;
        this.tvTrendingStickers = tvTrendingStickers;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.stickers.StickersMarketViewModel viewModel);

    /**
     * This can return null before setViewModel is called or after it is called with null.
     */
    @Nullable
    public com.pribelia.full.ui.main.stickers.StickersMarketViewModel getViewModel() {
        return mViewModel;
    }
}
