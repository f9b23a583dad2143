/*
 * Generated binding for the contact search screen. It has no variables of its own. It finds the
 * views, wraps the two included layouts as child bindings, and forwards invalidation, the
 * lifecycle owner, pending checks and binding runs to them. A change in either child raises that
 * child's dirty flag, which makes this binding rebind, and the rebind only runs the children's
 * bindings.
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
 * Contact search screen: the search header and empty-state includes, recent searches and recently contacted lists.
 */
public class FragmentContactSearchBindingImpl extends FragmentContactSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all; the includes inside the root (slot 0) take slots 1 and 2, each with
        // its layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"search_header", "item_contacts_empty"},
            new int[] {1, 2},
            new int[] {R.layout.search_header,
                R.layout.item_contacts_empty});
        sViewsWithIds = new SparseIntArray();
        // Plain views found by id fill slots 3 to 9.
        sViewsWithIds.put(R.id.txtRecent, 3);
        sViewsWithIds.put(R.id.btnDeleteAll, 4);
        sViewsWithIds.put(R.id.flowDelete, 5);
        sViewsWithIds.put(R.id.rcv_recently_search, 6);
        sViewsWithIds.put(R.id.tvTitleRecentlyContact, 7);
        sViewsWithIds.put(R.id.rcvRecentlyContact, 8);
        sViewsWithIds.put(R.id.flowRecent, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentContactSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentContactSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, the search header and empty-state child bindings, watched as fields 0
        // and 1. The slots are passed in the super constructor's parameter order, not by slot
        // number.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[9]
            , (com.pribelia.full.databinding.ItemContactsEmptyBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.pribelia.full.databinding.SearchHeaderBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Registering the includes as contained bindings lets their changes reach onFieldChange
        // here.
        setContainedBinding(this.searchHeader);
        setContainedBinding(this.layoutEmpty);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2, the mapping's null entry, stands for everything.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind also redraws the includes.
        searchHeader.invalidateAll();
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in either child count as pending here.
        if (searchHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutEmpty.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children share the owner, so LiveData in their expressions follows this screen's
        // lifecycle.
        searchHeader.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchHeader((com.pribelia.full.databinding.SearchHeaderBinding) object, fieldId);
            case 1 :
                return onChangeLayoutEmpty((com.pribelia.full.databinding.ItemContactsEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchHeader(com.pribelia.full.databinding.SearchHeaderBinding SearchHeader, int fieldId) {
        // Only a change to all of the child's properties (BR._all) marks it dirty; any other id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(com.pribelia.full.databinding.ItemContactsEmptyBinding LayoutEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions of its own, so clearing the flags and running each child's
            // bindings is the whole rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchHeader);
        executeBindingsOn(layoutEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchHeader
        flag 1 (0x2L): layoutEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
