/*
 * Exposes the single text view of the view-more row; the row has no binding variables, so the
 * subclass only maps this view from the layout.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * "View more" row of the search results.
 */
public abstract class ItemMoreSearchBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvViewMore;

    protected ItemMoreSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvViewMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvViewMore = tvViewMore;
    }
}
