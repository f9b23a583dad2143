/*
 * Binds the single-image row with no bound expressions: the setters only store their value in the
 * field, without setting a dirty bit, notifying observers or requesting a rebind, and
 * executeBindings just clears the mask. The mask is therefore nonzero only from construction or
 * invalidateAll until the next executeBindings.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowImageMessage3picBindingImpl extends RowImageMessage3picBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view has an id but no bound value, so it takes slot 1, after the root in slot
        // 0.
        sViewsWithIds.put(R.id.imgOneImage, 1);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RowImageMessage3picBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout and the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowImageMessage3picBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // The root has no handle in the superclass, so it is kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit any method in this class sets.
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
        if (BR.hasDivider == variableId) {
            setHasDivider((java.lang.Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasDivider(@Nullable java.lang.Boolean HasDivider) {
        // Only the field changes; hasPendingBindings stays as it was and the views are not
        // touched.
        this.mHasDivider = HasDivider;
    }
    @Override
    public void setItem(@Nullable java.lang.String Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions, only clear the dirty state
        synchronized(this) {
            // Nothing is read from the inputs; clearing the mask is enough to make
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
