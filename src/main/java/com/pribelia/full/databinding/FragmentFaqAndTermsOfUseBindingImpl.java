/*
 * Concrete binding for the FAQ and terms-of-use layout: the constructor looks up six views, hands
 * five of them to the parent and keeps the root layout itself. setVariable stores a user or a view
 * model, but executeBindings only clears the dirty flags, so neither variable is written to any
 * view here.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class FragmentFaqAndTermsOfUseBindingImpl extends FragmentFaqAndTermsOfUseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers index the bindings array; slot 0 is left for the root layout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.leftGuideline, 2);
        sViewsWithIds.put(R.id.rightGuideline, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.progressLoading, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentFaqAndTermsOfUseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFaqAndTermsOfUseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[1]
            , (android.webkit.WebView) bindings[4]
            );
        // The root is not among the parent's fields, so it is held here; its tag is cleared once
        // mapBindings has used it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 serves as the full-rebind bit, though nothing in executeBindings tests it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Stores the variable without setting a dirty bit or requesting a rebind; any other id
        // returns false.
        if (BR.user == variableId) {
            this.mUser = (com.pribelia.lite.entity.ui.user.NeUser) variable;
        }
        else if (BR.viewModel == variableId) {
            this.mViewModel = (com.pribelia.full.ui.main.profile.FAQAndTermsOfUserViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so this always returns false.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
