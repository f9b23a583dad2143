/*
 * Declares the two text views of a country row and the country value bound to them. The subclass
 * implements setItem to store the value and schedule a rebind, which writes the name and the
 * dialing code into the views. getItem returns the last stored value, or null before any call.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Country row: the country name and its dialing code.
 */
public abstract class ItemCountryBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPhoneCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitleCountry;
    /**
     * Last country passed to setItem; it is read during executeBindings.
     */
    @Bindable
    protected com.pribelia.lite.entity.ui.NeCountryData mItem;

    /**
     * The phone code and title views are stored unchanged in the order they are passed.
     */
    protected ItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvPhoneCode
        , androidx.appcompat.widget.AppCompatTextView tvTitleCountry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPhoneCode = tvPhoneCode;
        this.tvTitleCountry = tvTitleCountry;
    }

    /**
     * Implemented to flag the item dirty and request a rebind, so the text views change later
     * rather than inside this call.
     */
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.NeCountryData item);

    @Nullable
    public com.pribelia.lite.entity.ui.NeCountryData getItem() {
        return mItem;
    }
}
