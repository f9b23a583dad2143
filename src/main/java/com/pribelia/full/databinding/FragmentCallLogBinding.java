/*
 * Exposes four views of an inflated tree as public final fields: a frame, a fragment container, a
 * tab strip and a toolbar. It also holds two bindable view-model references, which
 * FragmentCallLogBindingImpl assigns in setVariable. Only the CallLogViewModel has a getter here.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.ui.main.contact.ContactViewModel;

public abstract class FragmentCallLogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flTabLayout;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentCall;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final com.pribelia.full.widget.toolbar.CoreToolBar toolbar;

    @Bindable
    protected com.pribelia.full.ui.main.call.CallLogViewModel mViewModel;
    @Bindable
    protected ContactViewModel mContactViewModel;

    protected FragmentCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flTabLayout
        , androidx.fragment.app.FragmentContainerView fragmentCall
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.pribelia.full.widget.toolbar.CoreToolBar toolbar
    ) {
        // Each view is stored once after super() and never reassigned, so a caller can keep a
        // reference for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.flTabLayout = flTabLayout;
        this.fragmentCall = fragmentCall;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public com.pribelia.full.ui.main.call.CallLogViewModel getViewModel() {
        return mViewModel;
    }
}
