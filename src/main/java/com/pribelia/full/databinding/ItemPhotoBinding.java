/*
 * Holds the picker cell's image, text and Group views as public final fields for callers to fill.
 * With no binding variables, a subclass only resolves these views from the layout and passes them
 * to the constructor.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Media or document cell of the picker.
 */
public abstract class ItemPhotoBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Group groupFile;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView imgCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgFile;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFileDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFileName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMediaDuration;

    /**
     * Arguments are assigned to the fields of the same name in alphabetical order, so the subclass
     * must cast and pass each slot in exactly this order. The types here decide which cast each
     * slot needs, such as AppCompatTextView for imgCount.
     */
    protected ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Group groupFile
        , androidx.appcompat.widget.AppCompatTextView imgCount
        , androidx.appcompat.widget.AppCompatImageView imgFile
        , androidx.appcompat.widget.AppCompatImageView imgPhoto
        , androidx.appcompat.widget.AppCompatTextView tvFileDescription
        , androidx.appcompat.widget.AppCompatTextView tvFileName
        , androidx.appcompat.widget.AppCompatTextView tvMediaDuration
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupFile = groupFile;
        this.imgCount = imgCount;
        this.imgFile = imgFile;
        this.imgPhoto = imgPhoto;
        this.tvFileDescription = tvFileDescription;
        this.tvFileName = tvFileName;
        this.tvMediaDuration = tvMediaDuration;
    }
}
