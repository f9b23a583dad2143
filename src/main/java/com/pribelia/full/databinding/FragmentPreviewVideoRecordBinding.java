/*
 * Holds typed references to the views of the recorded-video preview screen. These are two
 * guidelines, a close and a save icon, the panel holding the two text actions, and the binding of
 * an included layout. All of them are passed in once through the constructor and kept in final
 * fields. The screen has no bound variable, so no view model setter exists.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Preview of a recorded video with the use / record again / save controls.
 */
public abstract class FragmentPreviewVideoRecordBinding extends ViewDataBinding {

    /**
     * Guidelines have no on-screen content. They serve only as the layout anchors topLine and
     * bottomLine.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomLine;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSave;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAsk;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topLine;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReRecord;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUseVideo;
    /**
     * This is not a View. It is the binding object of an included item layout, so its own views
     * are reached through its fields.
     */
    @NonNull
    public final com.pribelia.full.databinding.ItemViewVideoPagerBinding videoPreview;

    /**
     * Parameters follow the field order. A subclass must pass views in this exact order, because
     * several of them share a type.
     */
    protected FragmentPreviewVideoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline bottomLine
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView ivSave
        , androidx.constraintlayout.widget.ConstraintLayout layoutAsk
        , androidx.constraintlayout.widget.Guideline topLine
        , androidx.appcompat.widget.AppCompatTextView tvReRecord
        , androidx.appcompat.widget.AppCompatTextView tvUseVideo
        , com.pribelia.full.databinding.ItemViewVideoPagerBinding videoPreview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.ivClose = ivClose;
        this.ivSave = ivSave;
        this.layoutAsk = layoutAsk;
        this.topLine = topLine;
        this.tvReRecord = tvReRecord;
        this.tvUseVideo = tvUseVideo;
        this.videoPreview = videoPreview;
    }
}
