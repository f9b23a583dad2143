/*
 * Finds the OTP screen's views in one walk of the inflated tree and fills the binding's fields
 * from it. A static table maps each view id to a slot in the resulting array, and the private
 * constructor casts those slots to the field types. After construction, invalidateAll marks a full
 * rebind. executeBindings then only clears the dirty flags, so setting the view model changes no
 * view. A long bitmask guarded by synchronized(this) holds the pending-rebind state: bit 0 stands
 * for viewModel and bit 1 for a full rebind.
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
 * OTP screen: six code boxes, the countdown and the resend / change number actions.
 */
public class FragmentOtpBindingImpl extends FragmentOtpBinding  {

    /**
     * Stays null because this layout includes no other layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is kept for the root, so
        // the ids take 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvOTP, 1);
        sViewsWithIds.put(R.id.tvStatus, 2);
        sViewsWithIds.put(R.id.layoutOTP, 3);
        sViewsWithIds.put(R.id.txtOTP01, 4);
        sViewsWithIds.put(R.id.viewOTP01, 5);
        sViewsWithIds.put(R.id.txtOTP02, 6);
        sViewsWithIds.put(R.id.viewOTP02, 7);
        sViewsWithIds.put(R.id.txtOTP03, 8);
        sViewsWithIds.put(R.id.viewOTP03, 9);
        sViewsWithIds.put(R.id.txtOTP04, 10);
        sViewsWithIds.put(R.id.viewOTP04, 11);
        sViewsWithIds.put(R.id.txtOTP05, 12);
        sViewsWithIds.put(R.id.viewOTP05, 13);
        sViewsWithIds.put(R.id.txtOTP06, 14);
        sViewsWithIds.put(R.id.viewOTP06, 15);
        sViewsWithIds.put(R.id.txtTime, 16);
        sViewsWithIds.put(R.id.tvResendOtp, 17);
        sViewsWithIds.put(R.id.tvChangePhoneNumber, 18);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the 18 mapped ids plus the root at slot 0. Raising the number of
        // ids in the table without raising this size would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast slot comes from the id table. For example, R.id.layoutOTP was put at 3, so
     * bindings[3] is passed as layoutOTP. The same goes for R.id.tvChangePhoneNumber at 18.
     */
    private FragmentOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so the base class observes nothing, and onFieldChange is never asked
        // about a field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.pribelia.full.widget.OtpEditText) bindings[4]
            , (com.pribelia.full.widget.OtpEditText) bindings[6]
            , (com.pribelia.full.widget.OtpEditText) bindings[8]
            , (com.pribelia.full.widget.OtpEditText) bindings[10]
            , (com.pribelia.full.widget.OtpEditText) bindings[12]
            , (com.pribelia.full.widget.OtpEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag that the view walk relied on, then lets setRootTag store this binding on
        // the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for the first rebind, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is bit 1, the full-rebind flag from the mapping below. Bit 0, the viewModel
                // bit, is left clear.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this is true until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without storing anything. A value of the wrong type for
        // viewModel fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.login.otp.OtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.login.otp.OtpViewModel ViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, which fits a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps a flag set on another thread
            // from being half-lost. No view is written here.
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
