/*
 * Declares a sticker category cell: a root frame, a static image view and a Lottie animation view.
 * All three are handed in by the concrete binding and held as public final fields. The cell has no
 * bindable variables.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemRcvStickerCategoryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flRoot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCategory;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavCategory;
    protected ItemRcvStickerCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flRoot
        , androidx.appcompat.widget.AppCompatImageView ivCategory
        , com.airbnb.lottie.LottieAnimationView lavCategory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
        this.ivCategory = ivCategory;
        this.lavCategory = lavCategory;
    }
}
