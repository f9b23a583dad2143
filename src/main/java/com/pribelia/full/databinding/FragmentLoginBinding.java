/*
 * Declares typed references to the views of the phone login layout and a bindable LoginViewModel
 * field. A concrete subclass resolves the views, passes them to the constructor, which only stores
 * them, and implements setViewModel; getViewModel returns what that setter last stored, or null.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Phone login screen: country code, phone number input and continue button.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

    /**
     * Public final fields set once in the constructor; callers use them directly, and NonNull is
     * not checked at runtime.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnContinue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editPhoneNumber;
    @NonNull
    public final android.widget.LinearLayout flPhoneInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgClearPhone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCountryCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvError;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPhoneTitle;
    @NonNull
    public final android.view.View viewPhoneNumber;
    /**
     * Null until setViewModel stores a model.
     */
    @Bindable
    protected com.pribelia.full.ui.login.LoginViewModel mViewModel;

    /**
     * The three AppCompatTextView parameters share a type, so only their order keeps each on its
     * own field; a subclass must keep this order.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnContinue
        , androidx.appcompat.widget.AppCompatEditText editPhoneNumber
        , android.widget.LinearLayout flPhoneInput
        , androidx.appcompat.widget.AppCompatImageView imgClearPhone
        , androidx.appcompat.widget.AppCompatTextView tvCountryCode
        , androidx.appcompat.widget.AppCompatTextView tvError
        , androidx.appcompat.widget.AppCompatTextView tvPhoneTitle
        , android.view.View viewPhoneNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.editPhoneNumber = editPhoneNumber;
        this.flPhoneInput = flPhoneInput;
        this.imgClearPhone = imgClearPhone;
        this.tvCountryCode = tvCountryCode;
        this.tvError = tvError;
        this.tvPhoneTitle = tvPhoneTitle;
        this.viewPhoneNumber = viewPhoneNumber;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.login.LoginViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.login.LoginViewModel getViewModel() {
        return mViewModel;
    }
}
