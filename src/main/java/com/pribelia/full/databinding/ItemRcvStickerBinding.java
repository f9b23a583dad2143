/*
 * Declares a sticker row with a static image view and a Lottie animation view, both passed in by
 * the concrete binding and kept as final fields. It also has an mItem slot for the sticker, which
 * subclasses fill through setItem and callers read through getItem.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemRcvStickerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSticker;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavSticker;
    @Bindable
    protected com.pribelia.lite.entity.ui.NeSticker mItem;
    protected ItemRcvStickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivSticker
        , com.airbnb.lottie.LottieAnimationView lavSticker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSticker = ivSticker;
        this.lavSticker = lavSticker;
    }
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.NeSticker Item);

    @Nullable
    public com.pribelia.lite.entity.ui.NeSticker getItem() {
        return mItem;
    }
}
