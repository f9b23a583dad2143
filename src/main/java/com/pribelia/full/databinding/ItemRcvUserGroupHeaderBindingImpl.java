/*
 * Binds a single header string into the one text view of a list header layout. setHeader stores
 * the string, sets dirty bit 0x1 and requests a rebind. executeBindings then clears the bits and
 * writes the text whenever the header bit or the invalidate-all bit 0x2 is set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;

public final class ItemRcvUserGroupHeaderBindingImpl extends ItemRcvUserGroupHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; the only view sits at slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
                    private final androidx.appcompat.widget.AppCompatTextView textHeader;

    public ItemRcvUserGroupHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view is itself the header text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemRcvUserGroupHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.textHeader = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
        this.textHeader.setTag(null);
        // Registers this binding on the root under the library's dataBinding key, so it can be
        // fetched from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets only bit 0x2, so the first pass writes the header even if setHeader was never
        // called, in which case the text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.header == variableId) {
            setHeader((java.lang.String) variable);
        }
        else {
            // Only BR.header is recognised; any other id reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setHeader made during this pass
            // schedules its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String header = mHeader;

        // 0x3 covers header (0x1) and invalidate-all (0x2); for example flags 0x2 from the
        // constructor give 0x2 & 0x3 = 2, so the text is still written.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.setTextView(this.textHeader, header);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
