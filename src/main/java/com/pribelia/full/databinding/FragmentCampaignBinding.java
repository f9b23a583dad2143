/*
 * Exposes a close button, a circular progress indicator and a WebView as public final fields. It
 * also holds one bindable view-model reference, which FragmentCampaignBindingImpl assigns and then
 * reads when the close button is clicked.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.ui.main.profile.ReferralViewModel;

public abstract class FragmentCampaignBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnClose;

    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressLoading;

    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Protected so the subclass can assign it directly; getViewModel returns it as is, so the
     * result is null until a view model is set.
     */
    @Bindable
    protected ReferralViewModel mViewModel;

    protected FragmentCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnClose
        , com.google.android.material.progressindicator.CircularProgressIndicator progressLoading
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.progressLoading = progressLoading;
        this.webView = webView;
    }

    public ReferralViewModel getViewModel() {
        return mViewModel;
    }
}
