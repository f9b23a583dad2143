/*
 * Abstract base for a registered-user screen binding that holds five views and two bindable
 * Integer values. One of the views is the included search layout's own binding. The constructor
 * stores the views in public final fields, and the Integers stay null until set.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRegisteredUserBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnGroupChat;

    @NonNull
    public final LinearLayout btnSecretChat;

    @NonNull
    public final AppCompatImageView icClose;

    /**
     * A nested binding for the included search layout rather than a single view, so that layout's
     * views are reached through it.
     */
    @NonNull
    public final LayoutItemSearchBinding layoutSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected Integer mSubBackgroundId;

    @Bindable
    protected Integer mThemeColor;

    protected FragmentRegisteredUserBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout btnGroupChat, LinearLayout btnSecretChat,
        AppCompatImageView icClose, LayoutItemSearchBinding layoutSearch,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGroupChat = btnGroupChat;
        this.btnSecretChat = btnSecretChat;
        this.icClose = icClose;
        this.layoutSearch = layoutSearch;
        this.recyclerView = recyclerView;
    }
}
