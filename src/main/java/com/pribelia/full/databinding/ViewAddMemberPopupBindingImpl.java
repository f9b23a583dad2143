/*
 * Binds the add-member popup, whose only data work is keeping three included layouts (search,
 * empty state, bottom user) in step with the parent. Each included binding is registered as a
 * contained binding and watched as a local field. Each also receives every invalidateAll,
 * hasPendingBindings check, lifecycle owner and binding pass that the parent gets. mDirtyFlags
 * holds one bit per included layout plus one for a full refresh, but executeBindings only clears
 * it and then runs the children's pending bindings.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;

public final class ViewAddMemberPopupBindingImpl extends ViewAddMemberPopupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all. The search layout goes to slot 2 and the bottom user layout to slot
        // 4, both under the root at slot 0. The empty-state layout goes to slot 3, inside the
        // FrameLayout at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_item_search", "layout_item_bottom_user"},
            new int[] {2, 4},
            new int[] {com.pribelia.full.R.layout.layout_item_search,
                com.pribelia.full.R.layout.layout_item_bottom_user});
        sIncludes.setIncludes(1, 
            new String[] {"item_contacts_empty"},
            new int[] {3},
            new int[] {com.pribelia.full.R.layout.item_contacts_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pribelia.full.R.id.tvClose, 5);
        sViewsWithIds.put(com.pribelia.full.R.id.llTitle, 6);
        sViewsWithIds.put(com.pribelia.full.R.id.tv_title, 7);
        sViewsWithIds.put(com.pribelia.full.R.id.tvCount, 8);
        sViewsWithIds.put(com.pribelia.full.R.id.ic_close, 9);
        sViewsWithIds.put(com.pribelia.full.R.id.tv_update_member, 10);
        sViewsWithIds.put(com.pribelia.full.R.id.recycler_view, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ViewAddMemberPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewAddMemberPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included binding; their ids 0, 1 and 2 must match the cases
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.pribelia.full.databinding.LayoutItemBottomUserBinding) bindings[4]
            , (com.pribelia.full.databinding.ItemContactsEmptyBinding) bindings[3]
            , (com.pribelia.full.databinding.LayoutItemSearchBinding) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Links each child binding to this one, so changes in a child can reach onFieldChange
        // here.
        setContainedBinding(this.layoutAddMember);
        setContainedBinding(this.layoutEmpty);
        setContainedBinding(this.layoutSearch);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x8; the children are invalidated by their own
                // calls below.
                mDirtyFlags = 0x8L;
        }
        layoutSearch.invalidateAll();
        layoutEmpty.invalidateAll();
        layoutAddMember.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if any child has some, even when this binding's own flags are
        // clear.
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
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives every included binding the same lifecycle owner as the popup.
        super.setLifecycleOwner(lifecycleOwner);
        layoutSearch.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
        layoutAddMember.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map 0 to search, 1 to bottom user and 2 to empty state. The dirty bits
        // run 0x1 for search, 0x2 for bottom user and 0x4 for empty state, so each id equals its
        // bit position.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSearch((com.pribelia.full.databinding.LayoutItemSearchBinding) object, fieldId);
            case 1 :
                return onChangeLayoutAddMember((com.pribelia.full.databinding.LayoutItemBottomUserBinding) object, fieldId);
            case 2 :
                return onChangeLayoutEmpty((com.pribelia.full.databinding.ItemContactsEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSearch(com.pribelia.full.databinding.LayoutItemSearchBinding LayoutSearch, int fieldId) {
        // Only a whole-object change, BR._all, marks the child dirty and is reported as handled; a
        // change to a single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAddMember(com.pribelia.full.databinding.LayoutItemBottomUserBinding LayoutAddMember, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(com.pribelia.full.databinding.ItemContactsEmptyBinding LayoutEmpty, int fieldId) {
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
            // The flags are cleared without being read. The real work is running each child's
            // pending bindings now, in the order search, empty state, bottom user.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutSearch);
        executeBindingsOn(layoutEmpty);
        executeBindingsOn(layoutAddMember);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSearch
        flag 1 (0x2L): layoutAddMember
        flag 2 (0x4L): layoutEmpty
        flag 3 (0x8L): null
    flag mapping end*/
}
