/*
 * Binds a preview-video-record screen layout whose root includes an item_view_video_pager layout
 * as a nested binding. The static tables tell mapBindings which of nine slots each view lands in,
 * and the private constructor hands those slots to the superclass. The nested binding is
 * registered as local field 0, so its changes reach onFieldChange. Dirty flags, guarded by
 * synchronizing on this, record what must be redone; requestRebind schedules executeBindings,
 * which clears the flags and then runs the nested binding's pending work, since this layout binds
 * no expressions of its own.
 */
package com.pribelia.full.databinding;

import android.view.View;

import com.pribelia.full.BR;

public final class FragmentPreviewVideoRecordBindingImpl extends FragmentPreviewVideoRecordBinding {

    /**
     * Included-layout table sized for all nine slots; only slot 0, the root, declares an include.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The root at slot 0 contains one include named item_view_video_pager, whose binding is
        // placed in slot 1 and inflated from that layout.
        sIncludes.setIncludes(0, 
            new String[] {"item_view_video_pager"},
            new int[] {1},
            new int[] {com.pribelia.full.R.layout.item_view_video_pager});
        // Maps plain view ids to slots 2 to 8; slot 0 is the root and slot 1 is the include, so
        // neither appears here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pribelia.full.R.id.topLine, 2);
        sViewsWithIds.put(com.pribelia.full.R.id.bottomLine, 3);
        sViewsWithIds.put(com.pribelia.full.R.id.ivClose, 4);
        sViewsWithIds.put(com.pribelia.full.R.id.ivSave, 5);
        sViewsWithIds.put(com.pribelia.full.R.id.layoutAsk, 6);
        sViewsWithIds.put(com.pribelia.full.R.id.tvReRecord, 7);
        sViewsWithIds.put(com.pribelia.full.R.id.tvUseVideo, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPreviewVideoRecordBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPreviewVideoRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only the nested binding. The view
        // arguments follow the superclass parameter order, not slot order, so bottomLine from slot
        // 3 comes before topLine from slot 2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.pribelia.full.databinding.ItemViewVideoPagerBinding) bindings[1]
            );
        // Clears the plain tag of the outer layout; the binding itself is stored under the
        // separate dataBinding key a few lines below.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties videoPreview to this binding as its container, so the nested binding is driven from
        // here, as executeBindings does through executeBindingsOn.
        setContainedBinding(videoPreview);
        // Stores this binding on the root under the dataBinding key so it can be looked up from
        // the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last so every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full refresh. It replaces any earlier value, including the
                // all-ones initializer, which has already run by the time the constructor body
                // calls this method.
                mDirtyFlags = 0x2L;
        }
        // Passes the full refresh on to the nested layout as well.
        videoPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here; it is checked outside the
        // lock.
        if (videoPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Ignores both arguments and reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding observes with the same lifecycle.
        videoPreview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoPreview((com.pribelia.full.databinding.ItemViewVideoPagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoPreview(com.pribelia.full.databinding.ItemViewVideoPagerBinding VideoPreview, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0 and asks for a rebind by returning
        // true; a change to a single field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work, so a change that arrives during the pass marks
            // them again instead of being lost.
            mDirtyFlags = 0;
        }
        // Executes the nested binding's pending bindings inside this pass.
        executeBindingsOn(videoPreview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoPreview
        flag 1 (0x2L): null
    flag mapping end*/
}
