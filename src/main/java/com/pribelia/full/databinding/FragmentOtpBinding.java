/*
 * Holds typed references to the views of the one-time-code screen and the view model it is bound
 * to. A subclass looks the views up once and hands them to the constructor, which stores them in
 * final fields. Callers then reach views through these fields, never through findViewById. The
 * view model is only set through the abstract setter, and read back through the getter.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * OTP screen: six code boxes, the countdown and the resend / change number actions.
 */
public abstract class FragmentOtpBinding extends ViewDataBinding {

    /**
     * Container for the six code boxes and the View paired with each of them.
     */
    @NonNull
    public final android.widget.LinearLayout layoutOTP;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvChangePhoneNumber;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvOTP;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvResendOtp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvStatus;
    /**
     * The six code boxes run from txtOTP01 to txtOTP06. Each one has a View with the same number,
     * viewOTP01 to viewOTP06, held below.
     */
    @NonNull
    public final com.pribelia.full.widget.OtpEditText txtOTP01;
    @NonNull
    public final com.pribelia.full.widget.OtpEditText txtOTP02;
    @NonNull
    public final com.pribelia.full.widget.OtpEditText txtOTP03;
    @NonNull
    public final com.pribelia.full.widget.OtpEditText txtOTP04;
    @NonNull
    public final com.pribelia.full.widget.OtpEditText txtOTP05;
    @NonNull
    public final com.pribelia.full.widget.OtpEditText txtOTP06;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTime;
    /**
     * Each of these plain Views matches the numbered code box above it. Keep both sets in the same
     * order when adding or removing a box.
     */
    @NonNull
    public final android.view.View viewOTP01;
    @NonNull
    public final android.view.View viewOTP02;
    @NonNull
    public final android.view.View viewOTP03;
    @NonNull
    public final android.view.View viewOTP04;
    @NonNull
    public final android.view.View viewOTP05;
    @NonNull
    public final android.view.View viewOTP06;
    /**
     * Written only by the subclass in setViewModel. It stays null until a view model is set, and
     * again after setViewModel(null).
     */
    @Bindable
    protected com.pribelia.full.ui.login.otp.OtpViewModel mViewModel;

    /**
     * The parameter order must match the order in which the subclass casts the view slots.
     * Swapping two parameters of the same type would still compile, but it would wire the wrong
     * view to the field.
     */
    protected FragmentOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutOTP
        , androidx.appcompat.widget.AppCompatTextView tvChangePhoneNumber
        , androidx.appcompat.widget.AppCompatTextView tvOTP
        , androidx.appcompat.widget.AppCompatTextView tvResendOtp
        , androidx.appcompat.widget.AppCompatTextView tvStatus
        , com.pribelia.full.widget.OtpEditText txtOTP01
        , com.pribelia.full.widget.OtpEditText txtOTP02
        , com.pribelia.full.widget.OtpEditText txtOTP03
        , com.pribelia.full.widget.OtpEditText txtOTP04
        , com.pribelia.full.widget.OtpEditText txtOTP05
        , com.pribelia.full.widget.OtpEditText txtOTP06
        , androidx.appcompat.widget.AppCompatTextView txtTime
        , android.view.View viewOTP01
        , android.view.View viewOTP02
        , android.view.View viewOTP03
        , android.view.View viewOTP04
        , android.view.View viewOTP05
        , android.view.View viewOTP06
    ) {
        // _localFieldCount is the number of observable fields the base class tracks. The subclass
        // passes 0, so nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutOTP = layoutOTP;
        this.tvChangePhoneNumber = tvChangePhoneNumber;
        this.tvOTP = tvOTP;
        this.tvResendOtp = tvResendOtp;
        this.tvStatus = tvStatus;
        this.txtOTP01 = txtOTP01;
        this.txtOTP02 = txtOTP02;
        this.txtOTP03 = txtOTP03;
        this.txtOTP04 = txtOTP04;
        this.txtOTP05 = txtOTP05;
        this.txtOTP06 = txtOTP06;
        this.txtTime = txtTime;
        this.viewOTP01 = viewOTP01;
        this.viewOTP02 = viewOTP02;
        this.viewOTP03 = viewOTP03;
        this.viewOTP04 = viewOTP04;
        this.viewOTP05 = viewOTP05;
        this.viewOTP06 = viewOTP06;
    }

    /**
     * Only the subclass implements this, so mViewModel cannot be written from outside.
     */
    public abstract void setViewModel(@Nullable com.pribelia.full.ui.login.otp.OtpViewModel viewModel);

    /**
     * Returns whatever was last stored, with no copy, and null before any call to setViewModel.
     */
    @Nullable
    public com.pribelia.full.ui.login.otp.OtpViewModel getViewModel() {
        return mViewModel;
    }
}
