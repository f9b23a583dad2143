/*
 * Maps the call-log layout to its three views and accepts two view-model variables. mapBindings
 * fills a three-slot array. Slot 0 is the root SwipeRefreshLayout, passed on as swipeLayout, and
 * slots 1 and 2 come from the id table. setVariable stores the view models, but executeBindings
 * evaluates no expressions, so storing one changes no view and sets no dirty bit.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class FragmentBaseCallLogsBindingImpl extends FragmentBaseCallLogsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers decide the casts below: rcvCallLogs is read from slot 1 and
        // empty_view from slot 2.
        sViewsWithIds.put(R.id.rcvCallLogs, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public FragmentBaseCallLogsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBaseCallLogsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.EmptyView) bindings[2]
            , (com.pribelia.full.widget.swipe_layout.SwipeRecylerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // swipeLayout is also the root (slot 0), so clearing its tag here clears the root's tag
        // before setRootTag stores this binding on it.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, the general rebind bit in the mapping below; the two variable bits
                // stay clear.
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
        // Compares against BR ids. An unknown id returns false, so a caller can tell that the
        // variable does not belong to this layout. A value of the wrong type fails at the cast
        // with ClassCastException.
        if (BR.mainViewModel == variableId) {
            this.mMainViewModel = (com.pribelia.full.ui.main.MainSdkViewModel) variable;
        }
        else if (BR.viewModel == variableId) {
            this.mViewModel = (com.pribelia.full.ui.main.call.CallLogViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all flags inside the lock; there are no view expressions to apply afterwards.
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
