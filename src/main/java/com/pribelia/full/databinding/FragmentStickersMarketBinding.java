/*
 * Holds the single RecyclerView of the sticker set list and a StickersMarketViewModel. The view
 * model is written by a subclass through the abstract setter and read back through getViewModel.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * List of the user's sticker sets.
 */
public abstract class FragmentStickersMarketBinding extends ViewDataBinding {

    /**
     * The list's adapter is set outside this binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvMyStickersList;
    /**
     * Null until the subclass's setViewModel stores a value.
     */
    @Bindable
    protected com.pribelia.full.ui.main.stickers.StickersMarketViewModel mViewModel;

    protected FragmentStickersMarketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rcvMyStickersList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvMyStickersList = rcvMyStickersList;
    }

    /**
     * Abstract, so only the subclass can write mViewModel.
     */
    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.stickers.StickersMarketViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.stickers.StickersMarketViewModel getViewModel() {
        return mViewModel;
    }
}
