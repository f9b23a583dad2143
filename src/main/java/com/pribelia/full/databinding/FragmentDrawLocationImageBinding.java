/*
 * Declares typed references to every view of the location photo layout plus a bindable
 * ChatViewModel field. A concrete subclass finds the views and hands them to the constructor,
 * which only stores them; setViewModel is left to that subclass, and getViewModel reads back
 * whatever it stored.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Location photo confirmation screen: the captured photo with its address and coordinates, and the send/recapture controls.
 */
public abstract class FragmentDrawLocationImageBinding extends ViewDataBinding {

    /**
     * Public and final: assigned once in the constructor and read directly by screen code, with no
     * runtime null check behind the NonNull annotation.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnSendImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivInfoLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSave;
    /**
     * Two ConstraintLayout containers of the same type; swapping their constructor arguments would
     * still compile but bind the wrong container.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAsk;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutControl;
    @NonNull
    public final android.widget.LinearLayout layoutText;
    @NonNull
    public final android.widget.RelativeLayout rlImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLatitude;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLocationInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLongitude;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRecapture;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUseImage;
    /**
     * Null until the subclass setter stores a model.
     */
    @Bindable
    protected com.pribelia.full.ui.main.chat.ChatViewModel mViewModel;

    /**
     * Parameters follow the field names in alphabetical order, not the order of views in the
     * layout, so callers must pass them in exactly this order; eleven of them share just two
     * types, five image views and six text views.
     */
    protected FragmentDrawLocationImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnSendImage
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView ivInfoLocation
        , androidx.appcompat.widget.AppCompatImageView ivPhoto
        , androidx.appcompat.widget.AppCompatImageView ivSave
        , androidx.constraintlayout.widget.ConstraintLayout layoutAsk
        , androidx.constraintlayout.widget.ConstraintLayout layoutControl
        , android.widget.LinearLayout layoutText
        , android.widget.RelativeLayout rlImage
        , androidx.appcompat.widget.AppCompatTextView tvAddress
        , androidx.appcompat.widget.AppCompatTextView tvDateTime
        , androidx.appcompat.widget.AppCompatTextView tvLatitude
        , androidx.appcompat.widget.AppCompatTextView tvLocationInfo
        , androidx.appcompat.widget.AppCompatTextView tvLongitude
        , androidx.appcompat.widget.AppCompatTextView tvRecapture
        , androidx.appcompat.widget.AppCompatTextView tvUseImage
    ) {
        // The local field count is passed straight to ViewDataBinding, which sizes its
        // change-tracking slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendImage = btnSendImage;
        this.ivClose = ivClose;
        this.ivInfoLocation = ivInfoLocation;
        this.ivPhoto = ivPhoto;
        this.ivSave = ivSave;
        this.layoutAsk = layoutAsk;
        this.layoutControl = layoutControl;
        this.layoutText = layoutText;
        this.rlImage = rlImage;
        this.tvAddress = tvAddress;
        this.tvDateTime = tvDateTime;
        this.tvLatitude = tvLatitude;
        this.tvLocationInfo = tvLocationInfo;
        this.tvLongitude = tvLongitude;
        this.tvRecapture = tvRecapture;
        this.tvUseImage = tvUseImage;
    }

    /**
     * Implemented by the subclass, which decides whether storing a model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.chat.ChatViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.chat.ChatViewModel getViewModel() {
        return mViewModel;
    }
}
