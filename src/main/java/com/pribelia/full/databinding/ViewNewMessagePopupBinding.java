/*
 * Declares the typed view fields of the new message popup and a GroupViewModel slot. The popup has
 * three shortcut rows, each with an icon and a label, a close button, a title, a list and two
 * included layouts that are exposed as nested bindings. All fields are final and set once from the
 * subclass's constructor call; implementing setViewModel is left to the subclass.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * New message popup: group / secret chat / channel shortcuts, search and contact list.
 */
public abstract class ViewNewMessagePopupBinding extends ViewDataBinding {

    /**
     * Three shortcut containers, one for each action. Their icon and label views have matching iv
     * and tv fields below.
     */
    @NonNull
    public final android.widget.LinearLayout btnCreateChannel;
    @NonNull
    public final android.widget.LinearLayout btnGroupChat;
    @NonNull
    public final android.widget.LinearLayout btnSecretChat;
    /**
     * Close icon. It is a plain view with no click handling in this class.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCreateChannel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGroupChat;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSecretChat;
    /**
     * layoutEmpty and layoutSearch are child bindings of included layouts, not views, so their
     * inner views are reached through their own fields.
     */
    @NonNull
    public final com.pribelia.full.databinding.ItemContactsEmptyBinding layoutEmpty;
    @NonNull
    public final com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCreateChannel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvGroupChat;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSecretChat;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * The model type is GroupViewModel, the same type used by the group popups. It is written by
     * the subclass's setViewModel and is null until one is set.
     */
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;

    protected ViewNewMessagePopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnCreateChannel
        , android.widget.LinearLayout btnGroupChat
        , android.widget.LinearLayout btnSecretChat
        , androidx.appcompat.widget.AppCompatImageView icClose
        , androidx.appcompat.widget.AppCompatImageView ivCreateChannel
        , androidx.appcompat.widget.AppCompatImageView ivGroupChat
        , androidx.appcompat.widget.AppCompatImageView ivSecretChat
        , com.pribelia.full.databinding.ItemContactsEmptyBinding layoutEmpty
        , com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView tvCreateChannel
        , androidx.appcompat.widget.AppCompatTextView tvGroupChat
        , androidx.appcompat.widget.AppCompatTextView tvSecretChat
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        // _localFieldCount sizes the base class's table of observed fields. The concrete subclass
        // passes 2, one for each included binding.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters arrive in alphabetical field order, not layout order, so the subclass must
        // pass its slots in exactly this sequence.
        this.btnCreateChannel = btnCreateChannel;
        this.btnGroupChat = btnGroupChat;
        this.btnSecretChat = btnSecretChat;
        this.icClose = icClose;
        this.ivCreateChannel = ivCreateChannel;
        this.ivGroupChat = ivGroupChat;
        this.ivSecretChat = ivSecretChat;
        this.layoutEmpty = layoutEmpty;
        this.layoutSearch = layoutSearch;
        this.recyclerView = recyclerView;
        this.tvCreateChannel = tvCreateChannel;
        this.tvGroupChat = tvGroupChat;
        this.tvSecretChat = tvSecretChat;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        return mViewModel;
    }
}
