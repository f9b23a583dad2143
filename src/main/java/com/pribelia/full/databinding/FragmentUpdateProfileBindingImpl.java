/*
 * Binds the profile update layout: three guidelines, a toolbar, an avatar frame, a name row with a
 * clear icon, a phone row with a lock icon, terms text and an update button. The static table maps
 * eighteen ids to slots 1 through 18 of the array mapBindings fills from the inflated root, and
 * slot 0 is the ConstraintLayout root. The private constructor casts each slot to its view type
 * and passes the views to the superclass in that class's parameter order, keeping the root in its
 * own field. A dirty-bit long guarded by the binding's lock marks pending passes, but the pass
 * writes no view. The profile view model is only stored.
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
 * Profile update screen: avatar, name and phone fields.
 */
public class FragmentUpdateProfileBindingImpl extends FragmentUpdateProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so only the ids below are looked up.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the index in the bindings array where that view lands. The casts in the
        // private constructor depend on these exact numbers. For example, txtName is 9 and is cast
        // to AppCompatEditText from bindings[9].
        sViewsWithIds.put(R.id.leftGuideline, 1);
        sViewsWithIds.put(R.id.rightGuideline, 2);
        sViewsWithIds.put(R.id.horizontalGuideline, 3);
        sViewsWithIds.put(R.id.toolbar_info, 4);
        sViewsWithIds.put(R.id.layoutAvatar, 5);
        sViewsWithIds.put(R.id.ivProfileAvatar, 6);
        sViewsWithIds.put(R.id.layoutName, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.txtName, 9);
        sViewsWithIds.put(R.id.imgClearName, 10);
        sViewsWithIds.put(R.id.viewName, 11);
        sViewsWithIds.put(R.id.layoutPhone, 12);
        sViewsWithIds.put(R.id.tvPhone, 13);
        sViewsWithIds.put(R.id.txtPhoneNumber, 14);
        sViewsWithIds.put(R.id.imgPhoneLock, 15);
        sViewsWithIds.put(R.id.viewPhone, 16);
        sViewsWithIds.put(R.id.tvTerm, 17);
        sViewsWithIds.put(R.id.tvUpdate, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUpdateProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots hold the root at 0 plus the eighteen ids above. Adding a view to the
        // table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order does not follow slot order. horizontalGuideline (slot 3) goes
        // first, then imgClearName (slot 10) and imgPhoneLock (slot 15). Each cast must keep the
        // type the superclass parameter in that position expects, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            );
        // The root is not one of the superclass views, so it is kept here. Its mapping tag is
        // cleared before the binding is attached to it with setRootTag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x2 replaces all earlier bits with the single full-rebind bit, and
                // requestRebind schedules the pass.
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
        // The model is accepted only under BR.viewModel. Other ids return false, so a caller can
        // tell that the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored with no dirty bit and no rebind, because nothing in executeBindings
     * reads it.
     */
    public void setViewModel(@Nullable com.pribelia.full.ui.main.profile.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass resets the flags to zero and binds nothing, so hasPendingBindings turns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
