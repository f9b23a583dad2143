/*
 * Binds the country list layout by resolving the root, the included search header and the list
 * from the inflated tree, and tracks due work in a bit mask of dirty flags. The constructor maps
 * the views, then invalidateAll marks work and asks for a rebind; executeBindings later clears the
 * mask and runs the header's own bindings. Changes reported by the header arrive through
 * onFieldChange and set bit 0x1, and every invalidation and lifecycle owner is passed on to the
 * header as well.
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
 * Country picker screen: a search header over the country list.
 */
public class FragmentCountryListBindingImpl extends FragmentCountryListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots; slot 0, the root, holds the search_header include at
        // slot 1, inflated from R.layout.search_header.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"search_header"},
            new int[] {1},
            new int[] {R.layout.search_header});
        sViewsWithIds = new SparseIntArray();
        // The list is found by id and stored at slot 2, so mapBindings fills an array of length 3.
        sViewsWithIds.put(R.id.rcvCountry, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentCountryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCountryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the search header, which onFieldChange receives as local
        // field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.pribelia.full.databinding.SearchHeaderBinding) bindings[1]
            );
        // Marks the included header binding as contained by this one, so a rebind requested by the
        // header goes through this binding.
        setContainedBinding(this.searchHeader);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone; being non-zero, it keeps hasPendingBindings true until
                // executeBindings clears it, and the header is invalidated too so both rebind
                // together.
                mDirtyFlags = 0x4L;
        }
        searchHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts even when this mask is 0.
        if (searchHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and stores nothing, and a
        // value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.login.LoginViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes with the same owner.
        searchHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchHeader((com.pribelia.full.databinding.SearchHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchHeader(com.pribelia.full.databinding.SearchHeaderBinding SearchHeader, int fieldId) {
        // Only a whole-object change sets bit 0x1 and returns true; any other field id is ignored.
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
            mDirtyFlags = 0;
        }
        // After the mask is cleared, the header's pending bindings are run from here.
        executeBindingsOn(searchHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchHeader
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
