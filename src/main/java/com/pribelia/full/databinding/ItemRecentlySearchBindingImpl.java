/*
 * Binds a recent-search row whose ConstraintLayout root holds nine child views, with one user
 * variable. The public constructor collects the views with mapBindings, hands them to the base
 * class in its parameter order, and marks the binding dirty. setItem stores the user, while
 * executeBindings only clears the dirty flags, so no view takes a value from this binding.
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
 * Recently searched user row.
 */
public class ItemRecentlySearchBindingImpl extends ItemRecentlySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child's resource id to its slot in the array that mapBindings returns; slot 0
        // is the root, so the ids take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftGuideline, 1);
        sViewsWithIds.put(R.id.leftAvatarGuideline, 2);
        sViewsWithIds.put(R.id.rightGuideline, 3);
        sViewsWithIds.put(R.id.imgAvatar, 4);
        sViewsWithIds.put(R.id.appCompatTextView2, 5);
        sViewsWithIds.put(R.id.txtTimeAgo, 6);
        sViewsWithIds.put(R.id.imgVoiceCall, 7);
        sViewsWithIds.put(R.id.imgVideoCall, 8);
        sViewsWithIds.put(R.id.v_online_offline, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRecentlySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemRecentlySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in sequence (slot 5
        // first, slot 4 second), and 0 observed fields are declared.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag that mapBindings read from the root, now that the view is held in
        // mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; the item bit 0x1 stays clear.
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
        // A value that is not a NeUser throws ClassCastException at this cast. An unknown id
        // returns false, so the caller can tell the layout has no such variable.
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.user.NeUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps the user in mItem but sets no dirty bit and requests no rebind; executeBindings reads
     * no variable.
     */
    public void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets every bit under the lock, so hasPendingBindings returns false until invalidateAll
        // runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
