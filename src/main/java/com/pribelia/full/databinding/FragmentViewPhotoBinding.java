/*
 * Declares the media viewer layout's views as public final fields, with a protected, bindable
 * group view model. The views are three pagers (photo, video, file), a header toolbar, a download
 * indicator made of a progress bar and text, and a footer with the sender's name, the sent time, a
 * save icon and a second action. A subclass locates the views and passes them to the constructor,
 * which only assigns them. The getter returns the stored model, and storing it is left to the
 * abstract setter.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Media viewer: photo, video and file pagers with the header and footer actions.
 */
public abstract class FragmentViewPhotoBinding extends ViewDataBinding {

    /**
     * clViewPhoto is the layout root, so subclasses can reach the whole viewer through this field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clViewPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSaveAction;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llDownloadingMedia;
    @NonNull
    public final android.widget.ProgressBar pbDownload;
    @NonNull
    public final android.widget.RelativeLayout rlPhotoFooter;
    @NonNull
    public final com.pribelia.full.widget.toolbar.CoreToolBar tbHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAnotherAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDownloading;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSenderName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSentTime;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPagerFile;
    /**
     * The photo pager uses the project's ViewPagerFixed type, while the video and file pagers use
     * the plain androidx ViewPager. Code that casts these fields must keep them apart.
     */
    @NonNull
    public final com.pribelia.full.widget.viewpager.ViewPagerFixed viewPagerPhoto;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPagerVideo;
    /**
     * The model is null until setViewModel stores one through a subclass.
     */
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;

    /**
     * Thirteen views arrive in field-name order, from clViewPhoto to viewPagerVideo. Any subclass
     * must cast its slots to match these positions.
     */
    protected FragmentViewPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clViewPhoto
        , androidx.appcompat.widget.AppCompatImageView ivSaveAction
        , androidx.appcompat.widget.LinearLayoutCompat llDownloadingMedia
        , android.widget.ProgressBar pbDownload
        , android.widget.RelativeLayout rlPhotoFooter
        , com.pribelia.full.widget.toolbar.CoreToolBar tbHeader
        , androidx.appcompat.widget.AppCompatTextView tvAnotherAction
        , androidx.appcompat.widget.AppCompatTextView tvDownloading
        , androidx.appcompat.widget.AppCompatTextView tvSenderName
        , androidx.appcompat.widget.AppCompatTextView tvSentTime
        , androidx.viewpager.widget.ViewPager viewPagerFile
        , com.pribelia.full.widget.viewpager.ViewPagerFixed viewPagerPhoto
        , androidx.viewpager.widget.ViewPager viewPagerVideo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clViewPhoto = clViewPhoto;
        this.ivSaveAction = ivSaveAction;
        this.llDownloadingMedia = llDownloadingMedia;
        this.pbDownload = pbDownload;
        this.rlPhotoFooter = rlPhotoFooter;
        this.tbHeader = tbHeader;
        this.tvAnotherAction = tvAnotherAction;
        this.tvDownloading = tvDownloading;
        this.tvSenderName = tvSenderName;
        this.tvSentTime = tvSentTime;
        this.viewPagerFile = viewPagerFile;
        this.viewPagerPhoto = viewPagerPhoto;
        this.viewPagerVideo = viewPagerVideo;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    /**
     * This may return null if no model was set or if null was passed to the setter.
     */
    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        return mViewModel;
    }
}
