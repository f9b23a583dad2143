/*
 * Holds typed references to every view of a picker sheet. The sheet has a header, photo and
 * document lists, a file loading indicator, a map area, location sharing rows and a countdown,
 * plus a bound SelectMediaViewModel. A subclass resolves the views once, and the constructor
 * stores them in final fields in alphabetical parameter order. The view model is written only
 * through the abstract setter and read through getViewModel. Showing or hiding any of these
 * sections is not done by this class; it only exposes the views.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Media, document and location picker sheet.
 */
public abstract class FragmentSelectPhotoBinding extends ViewDataBinding {

    /**
     * Image view in the header group below, whose title is tvTitle.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCurrentLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLiveTrip;
    /**
     * ConstraintLayout that holds the layoutMap frame and the myLocationButton image, going by the
     * id table in the subclass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContainMap;
    /**
     * Row holding the TickTockView and the tvCountDown text.
     */
    @NonNull
    public final android.widget.LinearLayout layoutCountDown;
    @NonNull
    public final android.widget.LinearLayout layoutLiveTrip;
    /**
     * FrameLayout with no content set through this binding.
     */
    @NonNull
    public final android.widget.FrameLayout layoutMap;
    @NonNull
    public final android.widget.LinearLayout layoutSendCurrentLocation;
    /**
     * Group of the two sharing rows, layoutSendCurrentLocation and layoutLiveTrip, with their
     * icons and texts.
     */
    @NonNull
    public final android.widget.LinearLayout layoutShareLocation;
    /**
     * Row of the three type labels: tvPhotoAndVideo, tvDocuments and tvLocation.
     */
    @NonNull
    public final android.widget.LinearLayout llFileType;
    @NonNull
    public final android.widget.LinearLayout llTitleShareLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView myLocationButton;
    /**
     * Material circular progress indicator. Its visibility is not driven by this binding.
     */
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator pbFileLoading;
    /**
     * Two separate lists, one for documents and one for photos. Each needs its own adapter, set
     * from outside this class.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvSelectDocument;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvSelectPhotos;
    @NonNull
    public final android.widget.RelativeLayout rlSelectPhotoHeader;
    @NonNull
    public final android.widget.RelativeLayout rlSelected;
    /**
     * Custom countdown widget, paired with the tvCountDown text in layoutCountDown.
     */
    @NonNull
    public final com.pribelia.full.widget.countdown.TickTockView timerCountdown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCountDown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCurrentLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCurrentLocationTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDocuments;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLiveTripDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLiveTripTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPhotoAndVideo;
    /**
     * Text inside rlSelected. Its value is set by code outside this binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSendCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Written only through setViewModel in the subclass, and null until then.
     */
    @Bindable
    protected com.pribelia.full.ui.main.profile.SelectMediaViewModel mViewModel;

    /**
     * Parameters are in alphabetical field order, not in layout order. The subclass must cast its
     * slots in this same sequence, and several neighbouring parameters share the AppCompatTextView
     * type. A misordered call would still compile but bind the wrong views.
     */
    protected FragmentSelectPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icClose
        , androidx.appcompat.widget.AppCompatImageView ivCurrentLocation
        , androidx.appcompat.widget.AppCompatImageView ivLiveTrip
        , androidx.constraintlayout.widget.ConstraintLayout layoutContainMap
        , android.widget.LinearLayout layoutCountDown
        , android.widget.LinearLayout layoutLiveTrip
        , android.widget.FrameLayout layoutMap
        , android.widget.LinearLayout layoutSendCurrentLocation
        , android.widget.LinearLayout layoutShareLocation
        , android.widget.LinearLayout llFileType
        , android.widget.LinearLayout llTitleShareLocation
        , androidx.appcompat.widget.AppCompatImageView myLocationButton
        , com.google.android.material.progressindicator.CircularProgressIndicator pbFileLoading
        , androidx.recyclerview.widget.RecyclerView rcvSelectDocument
        , androidx.recyclerview.widget.RecyclerView rcvSelectPhotos
        , android.widget.RelativeLayout rlSelectPhotoHeader
        , android.widget.RelativeLayout rlSelected
        , com.pribelia.full.widget.countdown.TickTockView timerCountdown
        , androidx.appcompat.widget.AppCompatTextView tvCountDown
        , androidx.appcompat.widget.AppCompatTextView tvCurrentLocation
        , androidx.appcompat.widget.AppCompatTextView tvCurrentLocationTitle
        , androidx.appcompat.widget.AppCompatTextView tvDocuments
        , androidx.appcompat.widget.AppCompatTextView tvLiveTripDescription
        , androidx.appcompat.widget.AppCompatTextView tvLiveTripTitle
        , androidx.appcompat.widget.AppCompatTextView tvLocation
        , androidx.appcompat.widget.AppCompatTextView tvPhotoAndVideo
        , androidx.appcompat.widget.AppCompatTextView tvSendCount
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        // The subclass passes 0 local fields, so the base class observes no field of this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.icClose = icClose;
        this.ivCurrentLocation = ivCurrentLocation;
        this.ivLiveTrip = ivLiveTrip;
        this.layoutContainMap = layoutContainMap;
        this.layoutCountDown = layoutCountDown;
        this.layoutLiveTrip = layoutLiveTrip;
        this.layoutMap = layoutMap;
        this.layoutSendCurrentLocation = layoutSendCurrentLocation;
        this.layoutShareLocation = layoutShareLocation;
        this.llFileType = llFileType;
        this.llTitleShareLocation = llTitleShareLocation;
        this.myLocationButton = myLocationButton;
        this.pbFileLoading = pbFileLoading;
        this.rcvSelectDocument = rcvSelectDocument;
        this.rcvSelectPhotos = rcvSelectPhotos;
        this.rlSelectPhotoHeader = rlSelectPhotoHeader;
        this.rlSelected = rlSelected;
        this.timerCountdown = timerCountdown;
        this.tvCountDown = tvCountDown;
        this.tvCurrentLocation = tvCurrentLocation;
        this.tvCurrentLocationTitle = tvCurrentLocationTitle;
        this.tvDocuments = tvDocuments;
        this.tvLiveTripDescription = tvLiveTripDescription;
        this.tvLiveTripTitle = tvLiveTripTitle;
        this.tvLocation = tvLocation;
        this.tvPhotoAndVideo = tvPhotoAndVideo;
        this.tvSendCount = tvSendCount;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so that only the subclass can write mViewModel.
     */
    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.profile.SelectMediaViewModel viewModel);

    /**
     * Returns the stored reference, or null if none was set.
     */
    @Nullable
    public com.pribelia.full.ui.main.profile.SelectMediaViewModel getViewModel() {
        return mViewModel;
    }
}
