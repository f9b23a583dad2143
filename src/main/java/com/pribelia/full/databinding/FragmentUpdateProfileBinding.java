/*
 * Declares the typed view handles and the view-model variable for the profile-update layout, and
 * leaves the binding logic to a concrete subclass. The subclass passes every view, including three
 * Guideline helpers and two plain View elements, through the protected constructor. That
 * constructor stores each view in a public final field so callers use it without a lookup. The
 * only bindable variable is the ProfileViewModel, which getViewModel reads back; this class
 * declares no setter for it.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.ui.main.profile.ProfileViewModel;
import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.full.widget.toolbar.CoreToolBar;

public abstract class FragmentUpdateProfileBinding extends ViewDataBinding {
    /**
     * Protected, so only a subclass can assign it; it is null until that happens.
     */
    @Bindable
    protected ProfileViewModel mViewModel;

    @NonNull
    public final Guideline horizontalGuideline;

    @NonNull
    public final AppCompatImageView imgClearName;

    @NonNull
    public final AppCompatImageView imgPhoneLock;

    @NonNull
    public final AvatarView ivProfileAvatar;

    @NonNull
    public final FrameLayout layoutAvatar;

    @NonNull
    public final ConstraintLayout layoutName;

    @NonNull
    public final ConstraintLayout layoutPhone;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final CoreToolBar toolbarInfo;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatTextView tvTerm;

    @NonNull
    public final AppCompatTextView tvUpdate;

    @NonNull
    public final AppCompatEditText txtName;

    @NonNull
    public final AppCompatEditText txtPhoneNumber;

    @NonNull
    public final View viewName;

    @NonNull
    public final View viewPhone;

    /**
     * Passes the first three arguments to ViewDataBinding and stores each view in its field. The
     * view parameters must arrive in this order, because several share a type (three Guidelines,
     * four text views, two edit texts) and a swapped pair would still compile.
     */
    protected FragmentUpdateProfileBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Guideline horizontalGuideline, AppCompatImageView imgClearName,
            AppCompatImageView imgPhoneLock, AvatarView ivProfileAvatar, FrameLayout layoutAvatar,
            ConstraintLayout layoutName, ConstraintLayout layoutPhone, Guideline leftGuideline,
            Guideline rightGuideline, CoreToolBar toolbarInfo, AppCompatTextView tvName,
            AppCompatTextView tvPhone, AppCompatTextView tvTerm, AppCompatTextView tvUpdate,
            AppCompatEditText txtName, AppCompatEditText txtPhoneNumber, View viewName,
            View viewPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.horizontalGuideline = horizontalGuideline;
        this.imgClearName = imgClearName;
        this.imgPhoneLock = imgPhoneLock;
        this.ivProfileAvatar = ivProfileAvatar;
        this.layoutAvatar = layoutAvatar;
        this.layoutName = layoutName;
        this.layoutPhone = layoutPhone;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.toolbarInfo = toolbarInfo;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvTerm = tvTerm;
        this.tvUpdate = tvUpdate;
        this.txtName = txtName;
        this.txtPhoneNumber = txtPhoneNumber;
        this.viewName = viewName;
        this.viewPhone = viewPhone;
    }

    /**
     * Returns the stored model, or null if none has been set.
     */
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
