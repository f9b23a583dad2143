/*
 * Gives direct access to the colour swatch image and the radio button of one theme colour choice
 * row, for the code that shows and selects them.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Theme colour choice: a swatch and its radio button.
 */
public abstract class ItemColorThemeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgColor;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton rdBtnColor;

    /**
     * Stores both views after ViewDataBinding records the root and its observable field count.
     */
    protected ItemColorThemeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imgColor
        , androidx.appcompat.widget.AppCompatRadioButton rdBtnColor
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgColor = imgColor;
        this.rdBtnColor = rdBtnColor;
    }
}
