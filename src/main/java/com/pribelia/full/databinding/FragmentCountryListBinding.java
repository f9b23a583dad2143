/*
 * Holds the view references and the bound view model for the country list layout, so fragment code
 * reaches the list and the included search header directly. A concrete subclass supplies both
 * views through the constructor and implements setViewModel; getViewModel only reads back the
 * field that setter writes.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Country picker screen: a search header over the country list.
 */
public abstract class FragmentCountryListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvCountry;
    @NonNull
    public final com.pribelia.full.databinding.SearchHeaderBinding searchHeader;
    /**
     * Null until the subclass setter stores a model.
     */
    @Bindable
    protected com.pribelia.full.ui.login.LoginViewModel mViewModel;

    protected FragmentCountryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rcvCountry
        , com.pribelia.full.databinding.SearchHeaderBinding searchHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvCountry = rcvCountry;
        this.searchHeader = searchHeader;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.login.LoginViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.login.LoginViewModel getViewModel() {
        return mViewModel;
    }
}
