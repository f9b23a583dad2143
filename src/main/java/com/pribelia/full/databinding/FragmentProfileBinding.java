/*
 * Abstract base for a profile screen binding that exposes 22 views as public final fields and
 * declares two bindable values, a theme color and a ProfileViewModel. A subclass finds the views
 * and hands them to the constructor, which only stores them. The bindable fields are protected so
 * the subclass can set them and bind from them, and callers read the view model back through
 * getViewModel.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.ui.main.profile.ProfileViewModel;
import com.pribelia.full.widget.VersionTextView;
import com.pribelia.full.widget.avatar.AvatarView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnEdit;

    @NonNull
    public final AppCompatTextView btnFaqSetting;

    @NonNull
    public final AppCompatTextView btnLanguageSetting;

    @NonNull
    public final AppCompatTextView btnLogOutSetting;

    @NonNull
    public final AppCompatTextView btnNotificationSetting;

    @NonNull
    public final AppCompatTextView btnSupportSetting;

    @NonNull
    public final AppCompatTextView btnTermsOfUseSetting;

    @NonNull
    public final AppCompatTextView btnThemeSetting;

    /**
     * AvatarView comes from this app's widget package, unlike the AndroidX image and text views
     * around it.
     */
    @NonNull
    public final AvatarView imgAvatar;

    @NonNull
    public final AppCompatImageView imgCampaign;

    @NonNull
    public final NestedScrollView layoutScroll;

    @NonNull
    public final AppCompatTextView tvBlockList;

    @NonNull
    public final AppCompatTextView tvContentReferral;

    @NonNull
    public final AppCompatTextView tvEmail;

    @NonNull
    public final AppCompatTextView tvLanguage;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatTextView tvPrivacy;

    @NonNull
    public final AppCompatTextView tvReferral;

    @NonNull
    public final AppCompatTextView tvTheme;

    @NonNull
    public final AppCompatTextView tvTitleReferral;

    /**
     * tvVersion uses the app's own VersionTextView type rather than AppCompatTextView.
     */
    @NonNull
    public final VersionTextView tvVersion;

    @Bindable
    protected Integer mThemeColor;

    /**
     * Protected and null until a value is set; callers read it through getViewModel.
     */
    @Bindable
    protected ProfileViewModel mViewModel;

    /**
     * Arguments arrive in the fixed order of this parameter list, and _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView btnEdit, AppCompatTextView btnFaqSetting, AppCompatTextView btnLanguageSetting
        , AppCompatTextView btnLogOutSetting, AppCompatTextView btnNotificationSetting
        , AppCompatTextView btnSupportSetting, AppCompatTextView btnTermsOfUseSetting
        , AppCompatTextView btnThemeSetting, AvatarView imgAvatar, AppCompatImageView imgCampaign
        , NestedScrollView layoutScroll, AppCompatTextView tvBlockList, AppCompatTextView tvContentReferral
        , AppCompatTextView tvEmail, AppCompatTextView tvLanguage, AppCompatTextView tvName
        , AppCompatTextView tvPhone, AppCompatTextView tvPrivacy, AppCompatTextView tvReferral
        , AppCompatTextView tvTheme, AppCompatTextView tvTitleReferral, VersionTextView tvVersion) {
        // The superclass is built first; then each view is assigned exactly once, since the fields
        // are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEdit = btnEdit;
        this.btnFaqSetting = btnFaqSetting;
        this.btnLanguageSetting = btnLanguageSetting;
        this.btnLogOutSetting = btnLogOutSetting;
        this.btnNotificationSetting = btnNotificationSetting;
        this.btnSupportSetting = btnSupportSetting;
        this.btnTermsOfUseSetting = btnTermsOfUseSetting;
        this.btnThemeSetting = btnThemeSetting;
        this.imgAvatar = imgAvatar;
        this.imgCampaign = imgCampaign;
        this.layoutScroll = layoutScroll;
        this.tvBlockList = tvBlockList;
        this.tvContentReferral = tvContentReferral;
        this.tvEmail = tvEmail;
        this.tvLanguage = tvLanguage;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvPrivacy = tvPrivacy;
        this.tvReferral = tvReferral;
        this.tvTheme = tvTheme;
        this.tvTitleReferral = tvTitleReferral;
        this.tvVersion = tvVersion;
    }

    /**
     * Returns the current view model, or null if none has been set.
     */
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
