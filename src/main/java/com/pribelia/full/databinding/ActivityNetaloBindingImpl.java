/*
 * Concrete binding for the main screen. It nests the group_call_income layout as an observed child
 * binding and shows or hides that child's root from isCallComing. Dirty bits are 0x1 for a change
 * in the child, 0x4 for isCallComing and 0x8 for a full invalidate. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the child, so the
 * parent and the include always rebind together.
 */
package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ActivityNetaloBindingImpl extends ActivityNetaloBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes group_call_income into slot 1; the table is sized for the
        // same 4 slots that mapBindings is given.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"group_call_income"},
            new int[] {1},
            new int[] {com.pribelia.full.R.layout.group_call_income});
        sViewsWithIds = new SparseIntArray();
        // The screen host and the navigation view only need references, so they take slots 2 and 3
        // by id.
        sViewsWithIds.put(R.id.screen_host, 2);
        sViewsWithIds.put(R.id.nav_view, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;
    public ActivityNetaloBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNetaloBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the child binding; setContainedBinding
        // then registers it so that its changes reach onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.pribelia.full.databinding.GroupCallIncomeBinding) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        setContainedBinding(this.groupCallIncome);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the mask to the full-invalidate bit alone, replacing the initial -1.
                mDirtyFlags = 0x8L;
        }
        // Invalidating the child as well makes one full refresh cover the included layout.
        groupCallIncome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the child counts as pending here, even when this binding's own mask is
        // 0.
        if (groupCallIncome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Stored without a dirty bit or a rebind request, so setting the view model starts no
            // pass by itself.
            this.mViewModel = (com.pribelia.full.ui.sdk.NetAloViewModel) variable;
        }
        else if (BR.isCallComing == variableId) {
            setIsCallComing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCallComing(@Nullable Boolean IsCallComing) {
        this.mIsCallComing = IsCallComing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isCallComing);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner, so both bindings observe under one lifecycle.
        groupCallIncome.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroupCallIncome((com.pribelia.full.databinding.GroupCallIncomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupCallIncome(com.pribelia.full.databinding.GroupCallIncomeBinding GroupCallIncome, int fieldId) {
        // Only a whole-object change of the child sets bit 0x1; any single-property id returns
        // false and leaves the mask as it is.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isCallComing = mIsCallComing;
        boolean isCallComingBoolean = false;
        // 0xc is 0x4 | 0x8. safeUnbox turns null into false, so setIsCallComing(null) gives flags
        // 0x4, passes this test and hides the include. A child-only change (0x1 & 0xc = 0) skips
        // the step.
        if ((dirtyFlags & 0xcL) != 0) {



                isCallComingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isCallComing);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes the include's root and the unboxed flag to setVisibleOrGone.
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.groupCallIncome.getRoot(), isCallComingBoolean);
        }
        // Runs after the visibility step, so the child's pending bindings are executed in the same
        // pass as the parent's.
        executeBindingsOn(groupCallIncome);
    }
}
