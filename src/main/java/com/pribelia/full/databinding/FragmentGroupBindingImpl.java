/*
 * Binds the group list layout by resolving its root and five id-bearing views and passing them to
 * the superclass. It accepts two variables, the main view model and the group view model, and
 * stores them without triggering a rebind. Due work is tracked in a dirty mask that
 * executeBindings clears without touching any view.
 */
package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;

/**
 * Group list screen: toolbar, refreshable list, empty and loading views.
 */
public class FragmentGroupBindingImpl extends FragmentGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 5 and the root takes slot 0, so mapBindings is asked for 6.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipeLayout, 2);
        sViewsWithIds.put(R.id.rcvGroup, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.progressLoading, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the arguments run from slot 4 down to slot 1, matching the superclass
        // order of empty view, progress indicator, list, refresh layout, toolbar.
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.EmptyView) bindings[4]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
            , (com.pribelia.full.widget.swipe_layout.SwipeRecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the one above the two variable bits 0x1 and 0x2, and marks a full
                // pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // mainViewModel is checked before viewModel; an unknown id returns false, and a value of
        // the wrong type fails its cast.
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.pribelia.full.ui.main.MainSdkViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.group.GroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable com.pribelia.full.ui.main.MainSdkViewModel MainViewModel) {
        // Stores the reference only, with no dirty bit and no rebind.
        this.mMainViewModel = MainViewModel;
    }

    public void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist here, so every notification returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole pass is clearing the mask, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
