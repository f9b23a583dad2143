/*
 * Declares the sticker store row's views and its two binding variables: a StickerEntity and a
 * nullable Boolean download state. The subclass maps the views and implements both setters so that
 * each marks its own dirty bit. The getters return the last stored values.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Sticker set row of the store: thumbnail, name and download state.
 */
public abstract class ItemMarketStickerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnDownloadSticker;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDownloadSticker;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDownloaded;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout parentDownLoad;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDownloadStickerName;
    /**
     * Source of the row's name text; null before setItem.
     */
    @Bindable
    protected com.pribelia.lite.entity.database.sticker.StickerEntity mItem;
    /**
     * A boxed Boolean, so it can be null; the subclass unboxes null as false when it toggles the
     * downloaded icon and the button.
     */
    @Bindable
    protected java.lang.Boolean mIsDownloaded;

    /**
     * Each argument is assigned to the field of the same name, so the subclass must pass the views
     * in this alphabetical order.
     */
    protected ItemMarketStickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnDownloadSticker
        , androidx.appcompat.widget.AppCompatImageView ivDownloadSticker
        , androidx.appcompat.widget.AppCompatImageView ivDownloaded
        , androidx.constraintlayout.widget.ConstraintLayout parentDownLoad
        , androidx.appcompat.widget.AppCompatTextView tvDownloadStickerName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDownloadSticker = btnDownloadSticker;
        this.ivDownloadSticker = ivDownloadSticker;
        this.ivDownloaded = ivDownloaded;
        this.parentDownLoad = parentDownLoad;
        this.tvDownloadStickerName = tvDownloadStickerName;
    }

    public abstract void setItem(@Nullable com.pribelia.lite.entity.database.sticker.StickerEntity item);

    @Nullable
    public com.pribelia.lite.entity.database.sticker.StickerEntity getItem() {
        return mItem;
    }

    public abstract void setIsDownloaded(@Nullable java.lang.Boolean isDownloaded);

    @Nullable
    public java.lang.Boolean getIsDownloaded() {
        return mIsDownloaded;
    }
}
