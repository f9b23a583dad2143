/*
 * Binds the media viewer layout. The static table maps twelve ids (pagers, header, download
 * indicator, footer texts and actions) to slots 1 to 12, with the ConstraintLayout root in slot 0.
 * The private constructor casts each slot and passes the views to the superclass in field-name
 * order, so slot numbers and argument positions differ. A synchronized dirty-bit long tracks
 * whether a pass is owed, and executeBindings only clears it. The group view model is stored
 * without triggering a rebind.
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
 * Media viewer: photo, video and file pagers with the header and footer actions.
 */
public class FragmentViewPhotoBindingImpl extends FragmentViewPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The photo, video and file pagers take slots 1, 2 and 3. The constructor reads them as
        // bindings[1] for ViewPagerFixed and bindings[2] and bindings[3] for ViewPager.
        sViewsWithIds.put(R.id.view_pager_photo, 1);
        sViewsWithIds.put(R.id.view_pager_video, 2);
        sViewsWithIds.put(R.id.view_pager_file, 3);
        sViewsWithIds.put(R.id.tb_header, 4);
        sViewsWithIds.put(R.id.llDownloadingMedia, 5);
        sViewsWithIds.put(R.id.pbDownload, 6);
        sViewsWithIds.put(R.id.tvDownloading, 7);
        sViewsWithIds.put(R.id.rl_photo_footer, 8);
        sViewsWithIds.put(R.id.tv_sender_name, 9);
        sViewsWithIds.put(R.id.tv_sent_time, 10);
        sViewsWithIds.put(R.id.iv_save_action, 11);
        sViewsWithIds.put(R.id.tv_another_action, 12);
    }

    public FragmentViewPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentViewPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, iv_save_action is slot 11 but the second argument, and tv_another_action is
        // slot 12 but the seventh. Swapping two same-typed text views here would silently bind the
        // wrong view to a field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.pribelia.full.widget.viewpager.ViewPagerFixed) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        // The root is exposed as clViewPhoto, so its mapping tag is cleared through that field
        // before setRootTag attaches the binding.
        this.clViewPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x2 replaces the all-ones start value, and the pass runs
                // when the rebind is scheduled.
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
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is accepted, and the value must be a GroupViewModel or the cast
            // throws ClassCastException. Other ids return false.
            setViewModel((com.pribelia.full.ui.main.group.GroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.group.GroupViewModel ViewModel) {
        // Only the field is updated. No dirty bit is set, because the binding pass reads nothing
        // from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, the pass only zeroes the flags.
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
