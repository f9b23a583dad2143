/*
 * Resolves the picker sheet's 28 id-bearing views plus its root in one walk of the inflated tree.
 * Each id is mapped through a static table to a slot in an Object array, and the private
 * constructor casts each slot into the matching superclass field. After construction a full rebind
 * is marked. executeBindings only resets the dirty flags, so the bound view model drives no view.
 * The dirty bitmask is read and written under synchronized(this); bit 0 stands for viewModel and
 * bit 1 for a full rebind.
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
 * Media, document and location picker sheet.
 */
public class FragmentSelectPhotoBindingImpl extends FragmentSelectPhotoBinding  {

    /**
     * Stays null because the sheet includes no other layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 28 in layout order, and slot 0 is the root. Each id must map to a unique
        // slot, or two fields would receive the same view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_select_photo_header, 1);
        sViewsWithIds.put(R.id.icClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rl_selected, 4);
        sViewsWithIds.put(R.id.tv_send_count, 5);
        sViewsWithIds.put(R.id.ll_file_type, 6);
        sViewsWithIds.put(R.id.tv_photo_and_video, 7);
        sViewsWithIds.put(R.id.tv_documents, 8);
        sViewsWithIds.put(R.id.tvLocation, 9);
        sViewsWithIds.put(R.id.rcv_select_photos, 10);
        sViewsWithIds.put(R.id.rcv_select_document, 11);
        sViewsWithIds.put(R.id.pb_file_loading, 12);
        sViewsWithIds.put(R.id.layoutContainMap, 13);
        sViewsWithIds.put(R.id.layoutMap, 14);
        sViewsWithIds.put(R.id.myLocationButton, 15);
        sViewsWithIds.put(R.id.layoutShareLocation, 16);
        sViewsWithIds.put(R.id.ll_title_share_location, 17);
        sViewsWithIds.put(R.id.layoutSendCurrentLocation, 18);
        sViewsWithIds.put(R.id.ivCurrentLocation, 19);
        sViewsWithIds.put(R.id.tvCurrentLocationTitle, 20);
        sViewsWithIds.put(R.id.tvCurrentLocation, 21);
        sViewsWithIds.put(R.id.layoutLiveTrip, 22);
        sViewsWithIds.put(R.id.ivLiveTrip, 23);
        sViewsWithIds.put(R.id.tvLiveTripTitle, 24);
        sViewsWithIds.put(R.id.tvLiveTripDescription, 25);
        sViewsWithIds.put(R.id.layoutCountDown, 26);
        sViewsWithIds.put(R.id.timerCountdown, 27);
        sViewsWithIds.put(R.id.tvCountDown, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSelectPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count: 28 ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentSelectPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the superclass's alphabetical order, not in slot order. For example,
        // icClose is first and takes bindings[2] because R.id.icClose was put at 2, and
        // ivCurrentLocation takes bindings[19].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.pribelia.full.widget.countdown.TickTockView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Slot 0 is always the root, here a ConstraintLayout. A different root type in the layout
        // would fail this cast when the binding is built.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the walk's tag is cleared, the root is tagged with this binding so it can be found
        // again from the view.
        setRootTag(root);
        // Sets the full-rebind flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is bit 1, the full-rebind flag. It replaces any earlier bits rather than
                // adding to them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value keeps this true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.profile.SelectMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.profile.SelectMediaViewModel ViewModel) {
        // Stores the reference only, with no dirty bit set and no rebind requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all pending bits under the lock. No view is updated here.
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
