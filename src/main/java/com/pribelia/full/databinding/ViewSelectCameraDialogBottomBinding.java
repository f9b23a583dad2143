/*
 * Base type of the camera choice sheet binding. It exposes the cancel, picture and video text
 * views and one bindable variable, a media view model. The subclass implements the setter and
 * decides what a new value changes.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Camera choice sheet: picture or video.
 */
public abstract class ViewSelectCameraDialogBottomBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPicture;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVideo;
    @Bindable
    protected com.pribelia.full.ui.main.profile.SelectMediaViewModel mViewModel;

    protected ViewSelectCameraDialogBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvCancel
        , androidx.appcompat.widget.AppCompatTextView tvPicture
        , androidx.appcompat.widget.AppCompatTextView tvVideo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Views are assigned once. Being @NonNull, all three must exist in the layout.
        this.tvCancel = tvCancel;
        this.tvPicture = tvPicture;
        this.tvVideo = tvVideo;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.profile.SelectMediaViewModel viewModel);

    /**
     * Returns the last view model set, or null before any call.
     */
    @Nullable
    public com.pribelia.full.ui.main.profile.SelectMediaViewModel getViewModel() {
        return mViewModel;
    }
}
