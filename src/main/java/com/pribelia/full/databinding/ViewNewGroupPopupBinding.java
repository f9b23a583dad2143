/*
 * Declares the typed view fields of the new group popup and a GroupViewModel slot. Three of the
 * fields are nested bindings for included layouts rather than views. All fields are final and set
 * once from what the subclass passes in; implementing setViewModel is left to the subclass.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * New group popup: name, avatar, search, member list and the selected-members bar.
 */
public abstract class ViewNewGroupPopupBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText groupName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgChooseAvatar;
    /**
     * layoutAddMember, layoutEmpty and layoutSearch are child bindings, so their inner views are
     * reached through them and their binding passes are driven by the subclass.
     */
    @NonNull
    public final com.pribelia.full.databinding.LayoutItemBottomUserBinding layoutAddMember;
    @NonNull
    public final com.pribelia.full.databinding.ItemContactsEmptyBinding layoutEmpty;
    @NonNull
    public final com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNewGroupCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNewGroupTitle;
    /**
     * Written by the subclass's setViewModel and read through getViewModel, which returns null
     * until a model has been set.
     */
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;

    protected ViewNewGroupPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText groupName
        , androidx.appcompat.widget.AppCompatImageView icClose
        , androidx.appcompat.widget.AppCompatImageView imgChooseAvatar
        , com.pribelia.full.databinding.LayoutItemBottomUserBinding layoutAddMember
        , com.pribelia.full.databinding.ItemContactsEmptyBinding layoutEmpty
        , com.pribelia.full.databinding.LayoutItemSearchBinding layoutSearch
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView tvNewGroupCount
        , androidx.appcompat.widget.AppCompatTextView tvNewGroupTitle
    ) {
        // _localFieldCount sizes the base class's table of observed fields. The concrete subclass
        // passes 3, one for each included binding.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameters come in alphabetical field order, not layout order, so a caller must pass
        // the slots in exactly this sequence.
        this.groupName = groupName;
        this.icClose = icClose;
        this.imgChooseAvatar = imgChooseAvatar;
        this.layoutAddMember = layoutAddMember;
        this.layoutEmpty = layoutEmpty;
        this.layoutSearch = layoutSearch;
        this.recyclerView = recyclerView;
        this.tvNewGroupCount = tvNewGroupCount;
        this.tvNewGroupTitle = tvNewGroupTitle;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        return mViewModel;
    }
}
