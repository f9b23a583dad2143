/*
 * Holds the views of the member list popup: a close icon, a title, a RecyclerView of members, and
 * an add-member row made of a LinearLayout with an icon and a text. A subclass passes these in
 * once through the constructor and implements setViewModel. getViewModel returns the stored
 * GroupViewModel, or null before one is set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Member list popup with the add-member action.
 */
public abstract class ViewMemberListPopupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout addMember;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAddMember;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvMember;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAddMember;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @Bindable
    protected com.pribelia.full.ui.main.group.GroupViewModel mViewModel;

    /**
     * The subclass must pass the views in this parameter order, starting with the add-member row
     * and ending with the title. Each view is kept unchanged in its final field.
     */
    protected ViewMemberListPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout addMember
        , androidx.appcompat.widget.AppCompatImageView icClose
        , androidx.appcompat.widget.AppCompatImageView ivAddMember
        , androidx.recyclerview.widget.RecyclerView rcvMember
        , androidx.appcompat.widget.AppCompatTextView tvAddMember
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addMember = addMember;
        this.icClose = icClose;
        this.ivAddMember = ivAddMember;
        this.rcvMember = rcvMember;
        this.tvAddMember = tvAddMember;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.group.GroupViewModel getViewModel() {
        return mViewModel;
    }
}
