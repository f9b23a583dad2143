/*
 * Holds direct references to the views of a bottom search-bar layout: four image buttons, the
 * ConstraintLayout root and a text view. No bindable variables are declared, so the binding binds
 * no data and only provides typed access to these views.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SearchContentBottomBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton imgSearchCalendar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton imgSearchDown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton imgSearchFriend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton imgSearchUp;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSearchContentBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSearchContentSize;

    /**
     * Parameters follow alphabetical field order, and the four image buttons share one type. A
     * subclass must match this order exactly, since a swap compiles but assigns the wrong button.
     */
    protected SearchContentBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton imgSearchCalendar
        , androidx.appcompat.widget.AppCompatImageButton imgSearchDown
        , androidx.appcompat.widget.AppCompatImageButton imgSearchFriend
        , androidx.appcompat.widget.AppCompatImageButton imgSearchUp
        , androidx.constraintlayout.widget.ConstraintLayout layoutSearchContentBottom
        , androidx.appcompat.widget.AppCompatTextView tvSearchContentSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSearchCalendar = imgSearchCalendar;
        this.imgSearchDown = imgSearchDown;
        this.imgSearchFriend = imgSearchFriend;
        this.imgSearchUp = imgSearchUp;
        this.layoutSearchContentBottom = layoutSearchContentBottom;
        this.tvSearchContentSize = tvSearchContentSize;
    }
}
