/*
 * Binds the referral-code layout and wires its confirm button to the view model. mapBindings fills
 * ten slots, the constructor assigns them and builds one click callback, and a full pass in
 * executeBindings attaches that callback to txtConfirm. On a click, _internalCallbackOnClick reads
 * the current view model and the edit text and forwards the entered code. setVariable only stores
 * the view model and marks it dirty, because the listener looks the model up at click time.
 */
package com.pribelia.full.databinding;

import android.view.View;

import com.pribelia.full.BR;

public final class FragmentReferralCodeBindingImpl extends FragmentReferralCodeBinding implements com.pribelia.full.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts.
        sIncludes = null;
        // Ids for slots 2 to 9. Slot 0 is the root, and slot 1, txtConfirm, is found by its tag
        // because it carries a binding, so it has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pribelia.full.R.id.toolbar_info, 2);
        sViewsWithIds.put(com.pribelia.full.R.id.fr_bg, 3);
        sViewsWithIds.put(com.pribelia.full.R.id.tv_title, 4);
        sViewsWithIds.put(com.pribelia.full.R.id.tv_sub_title, 5);
        sViewsWithIds.put(com.pribelia.full.R.id.fl_text_input, 6);
        sViewsWithIds.put(com.pribelia.full.R.id.editCode, 7);
        sViewsWithIds.put(com.pribelia.full.R.id.iv_clear, 8);
        sViewsWithIds.put(com.pribelia.full.R.id.viewPhoneNumber, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Built once in the constructor and reused for every rebind.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentReferralCodeBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentReferralCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The views are passed in parameter order, so editCode from
        // slot 7 comes first and txtConfirm from slot 1 comes near the end.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag used to locate txtConfirm, as is done for the root above.
        this.txtConfirm.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The 1 is the source id passed back to _internalCallbackOnClick; clicks route to this
        // object through the Listener interface.
        mCallback13 = new com.pribelia.full.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) means a full pass, which is the only case in which the click
                // listener is attached.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false, so the caller can tell the
        // variable was not set here.
        if (BR.viewModel == variableId) {
            this.mViewModel = (com.pribelia.full.ui.main.profile.ReferralViewModel) variable;
            synchronized(this) {
                // Marks flag 0 only; executeBindings shows why that alone does not reattach the
                // listener.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full pass. After setVariable alone, dirtyFlags is 0x1, and 0x1 & 0x2 is
        // 0, so the listener is left as is. It needs no update because it reads mViewModel on each
        // click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.txtConfirm.setOnClickListener(mCallback13);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copied to a local so a concurrent setVariable cannot change it between the null check
        // and the call.
        com.pribelia.full.ui.main.profile.ReferralViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the click does nothing.
        if (viewModelJavaLangObjectNull) {
            // An empty field still forwards its text, as an empty string.
            if (editCode != null && editCode.getText() != null) {
                viewModel.applyReferralCode(editCode.getText().toString());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
