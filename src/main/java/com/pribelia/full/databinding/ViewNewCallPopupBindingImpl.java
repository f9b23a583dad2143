/*
 * Binds the new call popup, which embeds the search layout as a child binding. The constructor
 * maps the inflated tree into a six-slot array, hands the slots to the parent's fields, links the
 * search binding as contained and then invalidates everything so that a first pass runs. After
 * that, invalidation, the pending-work check, the lifecycle owner and each binding pass are all
 * forwarded to the child, so parent and child behave as one unit. mDirtyFlags, guarded by the
 * binding's own monitor, records only whether this level needs a pass.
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
 * New call picker: search and contact list.
 */
public class ViewNewCallPopupBindingImpl extends ViewNewCallPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: slot 0 is the root, slot 1 holds the included search binding and slots 2 to 5
        // hold the id-tagged views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under slot 0, the root, takes slot 1 and is inflated from
        // layout_item_search. The three arrays line up by position.
        sIncludes.setIncludes(0, 
            new String[] {"layout_item_search"},
            new int[] {1},
            new int[] {R.layout.layout_item_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_close, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.tvEmpty, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewNewCallPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewNewCallPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the search binding. Slot 1 is therefore cast to
        // LayoutItemSearchBinding rather than to a View, while slots 2 to 5 are plain views.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.pribelia.full.databinding.LayoutItemSearchBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Links the child to this binding so that its changes are reported here. This must come
        // after super() because layoutSearch is only assigned there.
        setContainedBinding(this.layoutSearch);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 bit is set. The child is invalidated separately before
                // requestRebind, so the scheduled pass finds both levels dirty.
                mDirtyFlags = 0x4L;
        }
        layoutSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as this binding's own. This check runs outside the lock,
        // after the local flags have been read.
        if (layoutSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.call.CallLogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.call.CallLogViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that the included layout observes with the same lifecycle as
        // this one.
        layoutSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the search binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSearch((com.pribelia.full.databinding.LayoutItemSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSearch(com.pribelia.full.databinding.LayoutItemSearchBinding LayoutSearch, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true, which reports that
        // a rebind is needed; changes to single fields of the child are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The set bits are never inspected: the pass clears them all and then runs whatever
            // the child has pending.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings inside this pass, so one pass
        // updates both levels.
        executeBindingsOn(layoutSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSearch
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
