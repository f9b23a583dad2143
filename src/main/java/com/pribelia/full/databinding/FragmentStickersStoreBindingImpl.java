/*
 * Binds the sticker store layout: a toolbar, a filter row of three text tabs, and a FrameLayout
 * that holds the pages. The static table maps six view ids to slots 1 through 6 of the array
 * mapBindings fills, with the LinearLayoutCompat root in slot 0. The constructor passes every slot
 * to the superclass's public fields. Dirty bits, guarded by synchronizing on the binding, record
 * whether a pass is owed, but the pass binds nothing and only clears them. The view model is
 * stored without scheduling a rebind.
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
 * Sticker store: toolbar, the three filter tabs and the page container.
 */
public class FragmentStickersStoreBindingImpl extends FragmentStickersStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the bindings indexes cast in the private constructor.
        // For example, tvTrendingStickers is slot 3 and is cast from bindings[3].
        sViewsWithIds.put(R.id.toolbarSticker, 1);
        sViewsWithIds.put(R.id.llStickersFilter, 2);
        sViewsWithIds.put(R.id.tvTrendingStickers, 3);
        sViewsWithIds.put(R.id.tvAllStickers, 4);
        sViewsWithIds.put(R.id.tvMyStickers, 5);
        sViewsWithIds.put(R.id.flStickers, 6);
    }

    public FragmentStickersStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStickersStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. The root in slot 0
        // comes first as ctlStickersStoreParent, and slot 3, the trending tab, is passed last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root is held only through the superclass field ctlStickersStoreParent, so its
        // mapping tag is cleared through that field.
        this.ctlStickersStoreParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 (null in the flag mapping) requests a full rebind. requestRebind then
                // schedules the pass that calls executeBindings.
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
        // Only BR.viewModel is recognised. Any other id reports false and leaves the stored model
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.pribelia.full.ui.main.stickers.StickersMarketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pribelia.full.ui.main.stickers.StickersMarketViewModel ViewModel) {
        // Only the field is written. No dirty bit is set and no rebind is requested, because the
        // binding pass reads no property of the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false once a pass has run.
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
