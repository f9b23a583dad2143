/*
 * Binds the new group popup, which embeds three layouts: search, empty state and the
 * selected-members bar, each as a child binding. The constructor maps the inflated tree into a
 * ten-slot array, hands the slots to the parent's fields, links each child as contained and
 * invalidates everything. From then on, invalidation, the pending-work check, the lifecycle owner
 * and binding passes are forwarded to the three children in a fixed order. The view model is
 * stored but bound to nothing, so a pass only clears the flags and runs the children's pending
 * work. mDirtyFlags is read and written under the binding's own monitor.
 */
package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pribelia.full.BR;
import com.pribelia.full.R;

/**
 * New group popup: name, avatar, search, member list and the selected-members bar.
 */
public class ViewNewGroupPopupBindingImpl extends ViewNewGroupPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: slot 0 is the root, slots 1 to 3 are the includes and slots 4 to 9 are the
        // id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // All three includes sit directly under the root. The arrays line up by position, e.g.
        // item_contacts_empty takes slot 2 and is inflated from R.layout.item_contacts_empty.
        sIncludes.setIncludes(0, 
            new String[] {"layout_item_search", "item_contacts_empty", "layout_item_bottom_user"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_item_search,
                R.layout.item_contacts_empty,
                R.layout.layout_item_bottom_user});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_close, 4);
        sViewsWithIds.put(R.id.tv_new_group_title, 5);
        sViewsWithIds.put(R.id.imgChooseAvatar, 6);
        sViewsWithIds.put(R.id.groupName, 7);
        sViewsWithIds.put(R.id.tv_new_group_count, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewNewGroupPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewNewGroupPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields, one for each include. Slots are read out of order to match
        // the parent's alphabetical parameters, e.g. groupName comes from slot 7 and icClose from
        // slot 4.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.pribelia.full.databinding.LayoutItemBottomUserBinding) bindings[3]
            , (com.pribelia.full.databinding.ItemContactsEmptyBinding) bindings[2]
            , (com.pribelia.full.databinding.LayoutItemSearchBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Each child is linked after super() has assigned the fields. These are the same three
        // children that onFieldChange handles as local fields 0, 1 and 2.
        setContainedBinding(this.layoutSearch);
        setContainedBinding(this.layoutEmpty);
        setContainedBinding(this.layoutAddMember);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set here. The per-child bits stay clear because each child is
                // invalidated directly below.
                mDirtyFlags = 0x10L;
        }
        layoutSearch.invalidateAll();
        layoutEmpty.invalidateAll();
        layoutAddMember.invalidateAll();
        // Runs last, so the children are already dirty when the pass is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in a fixed order, and the first one with pending work ends the
        // check; these checks run outside the lock.
        if (layoutSearch.hasPendingBindings()) {
            return true;
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutAddMember.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.group.GroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner reaches all three included layouts, so they observe with one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutSearch.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
        layoutAddMember.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 map to search, empty and add-member, matching bits 0x1, 0x2 and
        // 0x4; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSearch((com.pribelia.full.databinding.LayoutItemSearchBinding) object, fieldId);
            case 1 :
                return onChangeLayoutEmpty((com.pribelia.full.databinding.ItemContactsEmptyBinding) object, fieldId);
            case 2 :
                return onChangeLayoutAddMember((com.pribelia.full.databinding.LayoutItemBottomUserBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSearch(com.pribelia.full.databinding.LayoutItemSearchBinding LayoutSearch, int fieldId) {
        // Only BR._all marks the search bit and reports that a rebind is needed; changes to single
        // fields of the child return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(com.pribelia.full.databinding.ItemContactsEmptyBinding LayoutEmpty, int fieldId) {
        // Same rule as for search, but it sets bit 0x2 for the empty-state child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAddMember(com.pribelia.full.databinding.LayoutItemBottomUserBinding LayoutAddMember, int fieldId) {
        // Same rule again, setting bit 0x4 for the add-member bar.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bit is inspected. Every flag is cleared, because the children's work is run below
            // regardless of which bit was set.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings within this pass, in the order search, empty,
        // add-member.
        executeBindingsOn(layoutSearch);
        executeBindingsOn(layoutEmpty);
        executeBindingsOn(layoutAddMember);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSearch
        flag 1 (0x2L): layoutEmpty
        flag 2 (0x4L): layoutAddMember
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
