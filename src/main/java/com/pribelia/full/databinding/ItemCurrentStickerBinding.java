/*
 * Declares the views of a row for one of the user's sticker sets, with a drag handle, an image, a
 * name, a remove icon and a delete action, inside a swipe layout that is also the row's root. The
 * row's bound value is a category, which the subclass stores through setItem and then applies on a
 * rebind. getItem returns the last category stored, or null before any call.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Row of one of the user's sticker sets, swipeable to delete.
 */
public abstract class ItemCurrentStickerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionDelete;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDragDrop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRemoveItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSticker;
    @NonNull
    public final com.pribelia.full.widget.swipe_layout.SwipeLayout swipeLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvStickerName;
    /**
     * Last category passed to setItem; of its data, only the name reaches a view.
     */
    @Bindable
    protected com.pribelia.lite.entity.ui.NeCategory mItem;

    /**
     * The views are stored unchanged in parameter order, which is alphabetical by name.
     */
    protected ItemCurrentStickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView actionDelete
        , androidx.appcompat.widget.AppCompatImageView ivDragDrop
        , androidx.appcompat.widget.AppCompatImageView ivRemoveItem
        , androidx.appcompat.widget.AppCompatImageView ivSticker
        , com.pribelia.full.widget.swipe_layout.SwipeLayout swipeLayout
        , androidx.appcompat.widget.AppCompatTextView tvStickerName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionDelete = actionDelete;
        this.ivDragDrop = ivDragDrop;
        this.ivRemoveItem = ivRemoveItem;
        this.ivSticker = ivSticker;
        this.swipeLayout = swipeLayout;
        this.tvStickerName = tvStickerName;
    }

    /**
     * Implemented to store the category, set its dirty bit and schedule a rebind.
     */
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.NeCategory item);

    @Nullable
    public com.pribelia.lite.entity.ui.NeCategory getItem() {
        return mItem;
    }
}
