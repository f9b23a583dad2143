/*
 * Binds the invite-friend popup layout to its views: a LinearLayoutCompat root holding an included
 * search row, a CoreToolBar, a RecyclerView and an AppCompatButton. The constructor maps the view
 * tree into a five-slot array, hands the typed views to the PopupInviteFriendBinding parent,
 * registers the included search binding as a contained binding and marks everything dirty. Dirty
 * state is a bit mask guarded by this object's lock. Invalidation, pending checks and lifecycle
 * owner changes also reach into the included search binding, and a rebind only forwards to that
 * binding.
 */
package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelia.full.BR;
import com.pribelia.full.R;
import com.pribelia.full.widget.toolbar.CoreToolBar;

public final class PopupInviteFriendBindingImpl extends PopupInviteFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; slot 0, the root, includes layout_item_search, whose binding lands
        // in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_item_search"},
            new int[] {1},
            new int[] {R.layout.layout_item_search});
        // Views that have ids but come from no included layout get fixed slots 2 to 4, which the
        // private constructor casts to the toolbar, list and button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_info, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tvInviteFriend, 4);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public PopupInviteFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupInviteFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included search binding, the field
        // that onFieldChange watches.
        super(bindingComponent, root, 1
            , (LayoutItemSearchBinding) bindings[1]
            , (RecyclerView) bindings[3]
            , (CoreToolBar) bindings[2]
            , (AppCompatButton) bindings[4]
            );
        setContainedBinding(this.layoutSearch);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the data binding tag id so the library can find it
        // again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which maps to no variable; setting it alone still makes
                // hasPendingBindings true and schedules a rebind.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views rebind along with this popup.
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
        // Pending work in the included search row counts as pending for this popup as well.
        if (layoutSearch.hasPendingBindings()) {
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
        // Passing the owner down lets the included search binding observe lifecycle-aware data on
        // the same owner.
        layoutSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included search binding; any other local field id falls through
                // and returns false.
                return onChangeLayoutSearch((LayoutItemSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSearch(LayoutItemSearchBinding LayoutSearch, int fieldId) {
        // Only a change to all of the included binding's properties (BR._all) sets flag 0 and
        // returns true; any other field id returns false.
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
            // Flags are cleared under the lock before binding, so a change that arrives during the
            // pass sets a fresh flag and schedules another pass.
            mDirtyFlags = 0;
        }
        // This popup binds no expressions of its own; the pass only runs pending bindings in the
        // included search row.
        executeBindingsOn(layoutSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
