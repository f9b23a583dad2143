/*
 * Holds the six views of a photo or video gallery cell: the photo, a take-photo image, the item
 * and selection containers, a duration label and a selected-number label. The concrete binding
 * passes them in, and they are kept as public final fields. The mItem slot holds the media entry,
 * but this class declares no setter or getter for it, so only subclass code writes it.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ItemRcvPhotoVideoGalleryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTakePhoto;
    @NonNull
    public final android.widget.RelativeLayout rlItemPhotoVideo;
    @NonNull
    public final android.widget.RelativeLayout rlSelected;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMediaDuration;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNumberSelected;
    @Bindable
    protected com.pribelia.lite.entity.ui.media.NeMedia mItem;
    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding; the concrete binding passes 0.
     */
    protected ItemRcvPhotoVideoGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivPhoto
        , androidx.appcompat.widget.AppCompatImageView ivTakePhoto
        , android.widget.RelativeLayout rlItemPhotoVideo
        , android.widget.RelativeLayout rlSelected
        , androidx.appcompat.widget.AppCompatTextView tvMediaDuration
        , androidx.appcompat.widget.AppCompatTextView tvNumberSelected
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.ivTakePhoto = ivTakePhoto;
        this.rlItemPhotoVideo = rlItemPhotoVideo;
        this.rlSelected = rlSelected;
        this.tvMediaDuration = tvMediaDuration;
        this.tvNumberSelected = tvNumberSelected;
    }
}
