/*
 * Holds the views of a video page (a player view, a thumbnail image, a play icon and a loading
 * progress bar), with no bindable variables. A subclass maps them from the inflated layout and
 * hands them to the constructor. The constructor keeps them in public final fields, so callers
 * drive them directly.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Video page of the media viewer: player, thumbnail, play button and progress.
 */
public abstract class ItemViewVideoPagerBinding extends ViewDataBinding {

    @NonNull
    public final com.pribelia.full.widget.video.ExoPlayerView exoPlayerPager;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivItemVideoPlay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivItemVideoThumbnail;
    @NonNull
    public final android.widget.ProgressBar pbItemVideoLoading;

    protected ItemViewVideoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pribelia.full.widget.video.ExoPlayerView exoPlayerPager
        , androidx.appcompat.widget.AppCompatImageView ivItemVideoPlay
        , androidx.appcompat.widget.AppCompatImageView ivItemVideoThumbnail
        , android.widget.ProgressBar pbItemVideoLoading
    ) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.exoPlayerPager = exoPlayerPager;
        this.ivItemVideoPlay = ivItemVideoPlay;
        this.ivItemVideoThumbnail = ivItemVideoThumbnail;
        this.pbItemVideoLoading = pbItemVideoLoading;
    }
}
