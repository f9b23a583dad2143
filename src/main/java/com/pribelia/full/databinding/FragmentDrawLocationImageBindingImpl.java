/*
 * Binds the location photo layout by resolving its root and sixteen id-bearing views into a slot
 * array and passing them to the superclass in its parameter order. There are no included layouts
 * and no observable local fields, so change notifications are always ignored. The dirty mask only
 * records that a pass is due: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without writing to any view.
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
 * Location photo confirmation screen: the captured photo with its address and coordinates, and the send/recapture controls.
 */
public class FragmentDrawLocationImageBindingImpl extends FragmentDrawLocationImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot from 1 to 16, with slot 0 left for the root, which is why
        // mapBindings is asked for 17 slots.
        sViewsWithIds.put(R.id.rlImage, 1);
        sViewsWithIds.put(R.id.ivPhoto, 2);
        sViewsWithIds.put(R.id.layoutText, 3);
        sViewsWithIds.put(R.id.tvAddress, 4);
        sViewsWithIds.put(R.id.tvDateTime, 5);
        sViewsWithIds.put(R.id.tvLatitude, 6);
        sViewsWithIds.put(R.id.tvLongitude, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
        sViewsWithIds.put(R.id.ivSave, 9);
        sViewsWithIds.put(R.id.layoutControl, 10);
        sViewsWithIds.put(R.id.ivInfoLocation, 11);
        sViewsWithIds.put(R.id.tvLocationInfo, 12);
        sViewsWithIds.put(R.id.btnSendImage, 13);
        sViewsWithIds.put(R.id.layoutAsk, 14);
        sViewsWithIds.put(R.id.tvRecapture, 15);
        sViewsWithIds.put(R.id.tvUseImage, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDrawLocationImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDrawLocationImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Arguments are read by slot: the first parameter, btnSendImage, comes
        // from R.id.btnSendImage at slot 13, while the fourth, ivPhoto, comes from slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after lookup, and setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full pass; any non-zero value makes hasPendingBindings return
                // true.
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
        // Only viewModel is recognized; other ids return false, and a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.chat.ChatViewModel ViewModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, since no view here reads a bound value.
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
