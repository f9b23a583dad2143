/*
 * Binds one photo row of a chat message by holding a message and a position index and passing both
 * to two external helpers, one for the circular progress indicator and one for the progress text.
 * Each setter stores its value, ORs a bit into mDirtyFlags, notifies listeners and requests a
 * rebind. executeBindings later takes the flags under the lock and calls the helpers only when a
 * relevant bit is set. The constructor ends by invalidating everything, so the first binding pass
 * always runs both helpers.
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

public final class ItemPhotoInChatRowBindingImpl extends ItemPhotoInChatRowBinding  {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array for views that are found by id rather than by
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image view is located by its id, into slot 3 of the four-slot array; slots 0 to
        // 2 come from the layout's tagged views, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.ivPhotoItem, 3);
    }

    /**
     * Bit set of pending changes, laid out as in the flag mapping at the end of the class; the
     * constructor's invalidateAll replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemPhotoInChatRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 passed to mapBindings is the size of the bindings array, one slot per view handed
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPhotoInChatRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the binding tags read by mapBindings so these views' tags are free for other use.
        this.ctlPhotoParent.setTag(null);
        this.progressBar.setTag(null);
        this.tvImageProgress.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it is inside the 0xe mask in executeBindings, so
                // both helpers run again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a pass has been requested but not yet executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not accepted.
        boolean variableSet = true;
        if (BR.hasDivider == variableId) {
            this.mHasDivider = (java.lang.Boolean) variable;
        }
        else if (BR.index == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (BR.neMessage == variableId) {
            setNeMessage((com.pribelia.lite.entity.ui.message.NeMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // 0x2 is the index bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    @Override
    public void setNeMessage(@Nullable com.pribelia.lite.entity.ui.message.NeMessage NeMessage) {
        this.mNeMessage = NeMessage;
        synchronized(this) {
            // 0x4 is the message bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.neMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the same lock the setters use, so a setter running
        // during this pass leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer index = mIndex;
        // safeUnbox turns a null index into 0, so the helpers always receive a primitive int.
        int androidxDatabindingViewDataBindingSafeUnboxIndex = 0;
        com.pribelia.lite.entity.ui.message.NeMessage neMessage = mNeMessage;

        // Mask 0xe is index 0x2, message 0x4 and refresh 0x8; after only setNeMessage the flags
        // are 0x4, and 0x4 & 0xe is non-zero, so the helpers run.
        if (((dirtyFlags & 0xeL) != 0)) {



                // read ViewDataBinding.safeUnbox(index)
                androidxDatabindingViewDataBindingSafeUnboxIndex = ViewDataBinding.safeUnbox(index);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both helpers receive the same message, which may be null, and the same unboxed
            // index.
            MessageBindingKt.setImageByIndexCompressProgress(this.progressBar, neMessage, androidxDatabindingViewDataBindingSafeUnboxIndex);
            MessageBindingKt.setImageByIndexUploadProgress(this.tvImageProgress, neMessage, androidxDatabindingViewDataBindingSafeUnboxIndex);
        }
    }
    /* flag mapping
        flag 0 (0x1L): hasDivider
        flag 1 (0x2L): index
        flag 2 (0x4L): neMessage
        flag 3 (0x8L): null
    flag mapping end*/
}
