/*
 * Exposes eleven views of a search header layout as public final fields: three RelativeLayouts
 * including the root, a CardView, an AppCompatEditText, three image views, two text views and a
 * plain View. No bindable variables are declared, so the binding only offers typed view access and
 * never writes view content itself.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SearchHeaderBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appCompatImageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgClear;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSearch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView layoutCancel;
    @NonNull
    public final androidx.cardview.widget.CardView layoutUserId;
    @NonNull
    public final android.widget.RelativeLayout rlSearchHeader;
    @NonNull
    public final android.widget.RelativeLayout searchLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSearchContentUserId;
    @NonNull
    public final android.view.View vExpand;
    @NonNull
    public final android.widget.RelativeLayout vSearchContain;

    /**
     * Parameters are in alphabetical field order. Three share RelativeLayout and three share
     * AppCompatImageView, so the subclass's argument order is the only thing tying each of these
     * fields to its view.
     */
    protected SearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView appCompatImageView
        , androidx.appcompat.widget.AppCompatEditText editText
        , androidx.appcompat.widget.AppCompatImageView imgClear
        , androidx.appcompat.widget.AppCompatImageView imgSearch
        , androidx.appcompat.widget.AppCompatTextView layoutCancel
        , androidx.cardview.widget.CardView layoutUserId
        , android.widget.RelativeLayout rlSearchHeader
        , android.widget.RelativeLayout searchLayout
        , androidx.appcompat.widget.AppCompatTextView tvSearchContentUserId
        , android.view.View vExpand
        , android.widget.RelativeLayout vSearchContain
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageView = appCompatImageView;
        this.editText = editText;
        this.imgClear = imgClear;
        this.imgSearch = imgSearch;
        this.layoutCancel = layoutCancel;
        this.layoutUserId = layoutUserId;
        this.rlSearchHeader = rlSearchHeader;
        this.searchLayout = searchLayout;
        this.tvSearchContentUserId = tvSearchContentUserId;
        this.vExpand = vExpand;
        this.vSearchContain = vSearchContain;
    }
}
