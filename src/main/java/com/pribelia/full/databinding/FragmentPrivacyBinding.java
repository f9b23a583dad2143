/*
 * Abstract base for a privacy-settings screen binding that holds four views: a toolbar, a title
 * text, and a switch inside a relative layout. A subclass looks up the views and passes them to
 * the constructor, which stores them in public final fields that callers use directly.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.toolbar.CoreToolBar;

public abstract class FragmentPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout switchLayout;

    @NonNull
    public final SwitchCompat switchPrivacySeen;

    @NonNull
    public final CoreToolBar toolbar;

    @NonNull
    public final AppCompatTextView tvMessageTitle;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed objects; the
     * subclass passes 0.
     */
    protected FragmentPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout switchLayout, SwitchCompat switchPrivacySeen, CoreToolBar toolbar
        , AppCompatTextView tvMessageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchLayout = switchLayout;
        this.switchPrivacySeen = switchPrivacySeen;
        this.toolbar = toolbar;
        this.tvMessageTitle = tvMessageTitle;
    }
}
