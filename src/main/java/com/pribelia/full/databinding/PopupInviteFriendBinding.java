/*
 * Holds the views of the invite-friends screen: a toolbar, a nested search layout, a RecyclerView
 * and a button. A subclass passes these in once through the constructor. The layout declares no
 * bindable variables, so this class has no data setters or getters.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Invite-friends screen: toolbar, the included search box, the contact list and the invite button.
 */
public abstract class PopupInviteFriendBinding extends ViewDataBinding {

    /**
     * The search layout is included, so it arrives as its own binding object, and its views are
     * reached through this field.
     */
    @NonNull
    public final LayoutItemSearchBinding layoutSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.pribelia.full.widget.toolbar.CoreToolBar toolbarInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton tvInviteFriend;

    protected PopupInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutItemSearchBinding layoutSearch
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.pribelia.full.widget.toolbar.CoreToolBar toolbarInfo
        , androidx.appcompat.widget.AppCompatButton tvInviteFriend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSearch = layoutSearch;
        this.recyclerView = recyclerView;
        this.toolbarInfo = toolbarInfo;
        this.tvInviteFriend = tvInviteFriend;
    }
}
