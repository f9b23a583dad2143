/*
 * Abstract base for a referral-code entry screen binding that holds nine views, among them an edit
 * text, a clear icon, a confirm button and a toolbar, plus a bindable ReferralViewModel. The
 * subclass passes the looked-up views to the constructor, which stores them in public final
 * fields.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.ui.main.profile.ReferralViewModel;
import com.pribelia.full.widget.toolbar.CoreToolBar;

public abstract class FragmentReferralCodeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText editCode;

    @NonNull
    public final FrameLayout flTextInput;

    @NonNull
    public final FrameLayout frBg;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final CoreToolBar toolbarInfo;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatButton txtConfirm;

    /**
     * Typed as a plain View, so callers get no widget-specific methods from this field.
     */
    @NonNull
    public final View viewPhoneNumber;

    /**
     * Set through the subclass's setVariable and read when the confirm button is clicked.
     */
    @Bindable
    protected ReferralViewModel mViewModel;

    protected FragmentReferralCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText editCode, FrameLayout flTextInput, FrameLayout frBg
        , AppCompatImageView ivClear, CoreToolBar toolbarInfo, AppCompatTextView tvSubTitle
        , AppCompatTextView tvTitle, AppCompatButton txtConfirm, View viewPhoneNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editCode = editCode;
        this.flTextInput = flTextInput;
        this.frBg = frBg;
        this.ivClear = ivClear;
        this.toolbarInfo = toolbarInfo;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.txtConfirm = txtConfirm;
        this.viewPhoneNumber = viewPhoneNumber;
    }

    /**
     * Returns the view model last set, or null before any is set.
     */
    public ReferralViewModel getViewModel() {
        return mViewModel;
    }
}
