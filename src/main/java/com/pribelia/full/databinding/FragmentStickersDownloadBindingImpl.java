/*
 * Builds the sticker download binding. It also wires in the binding of an included search layout,
 * so the child is invalidated, checked, given a lifecycle owner and executed together with this
 * parent. The view walk fills a 4-slot array: root at 0, search include at 1, and the two id views
 * at 2 and 3. The child is registered as local field 0, so its changes set bit 0 of the dirty mask
 * through onFieldChange. executeBindings clears the mask, then runs the child's pending bindings.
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
 * Sticker download list with its search box.
 */
public class FragmentStickersDownloadBindingImpl extends FragmentStickersDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 must equal the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under slot 0, the root, and its binding goes to slot 1, inflated from
        // layout_item_search.
        sIncludes.setIncludes(0, 
            new String[] {"layout_item_search"},
            new int[] {1},
            new int[] {R.layout.layout_item_search});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 follow the include's slot 1.
        sViewsWithIds.put(R.id.llDownloading, 2);
        sViewsWithIds.put(R.id.rcvStickersDownload, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentStickersDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, include, llDownloading and rcvStickersDownload.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentStickersDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because the included search binding is tracked as field 0.
        super(bindingComponent, root, 1
            , (com.pribelia.full.databinding.LayoutItemSearchBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Attaches the child binding to this one so that the child's rebinds run through the
        // parent.
        setContainedBinding(this.layoutSearch);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is bit 2, the full-rebind flag. Bit 0 is the search layout and bit 1 is the
                // view model.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so one call refreshes both bindings.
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
        // Pending child work also counts, so this returns true whenever either binding has pending
        // work.
        if (layoutSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.stickers.StickersMarketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.stickers.StickersMarketViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to the child. The parent's own owner is set first, through
        // super.
        layoutSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the search binding, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSearch((com.pribelia.full.databinding.LayoutItemSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSearch(com.pribelia.full.databinding.LayoutItemSearchBinding LayoutSearch, int fieldId) {
        // Only a change of every property, BR._all, marks this binding dirty. Any single-field
        // change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0, the layoutSearch flag, under the same lock that executeBindings
                    // uses to clear.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so a change arriving during the child's run still
        // leaves a bit set.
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
