/*
 * Generated binding for the screen-state layout. The constructor finds the views, clears their
 * binding tags and marks everything dirty. Setting stateObj raises a dirty flag and schedules a
 * rebind, and executeBindings then copies the message into tvEmpty. Dirty flags are read and
 * cleared under the object's lock, so a flag raised while bindings run is not lost.
 */
package com.pribelia.base.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pribelia.base.chat.BR;
import com.pribelia.base.chat.R;
import com.pribelia.base.chat.model.ScreenStateObj;

/**
 * Binds the state's message, when it is text, to the empty-state label.
 */
public class LayoutScreenStateBindingImpl extends LayoutScreenStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding expression are found by id into these slots. tvEmpty, which has
        // an expression, is found by its tag into slot 1, and the root goes into slot 0.
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.tvAction, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutScreenStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout, tvEmpty, imageView and tvAction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutScreenStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, so the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These tags only served to locate the bound views, and are cleared once the views are
        // found.
        this.mboundView0.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 stands for everything; executeBindings treats it like a stateObj change
                // through its 0x3 mask.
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
        // Any other id returns false and leaves the binding unchanged.
        if (BR.stateObj == variableId) {
            setStateObj((ScreenStateObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateObj(@Nullable ScreenStateObj StateObj) {
        this.mStateObj = StateObj;
        synchronized(this) {
            // Flag 0 marks stateObj as changed.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the stateObj property are told of the change before the rebind runs.
        notifyPropertyChanged(BR.stateObj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a change that arrives
            // during the bind raises a new flag and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenStateObj stateObj = mStateObj;
        Object stateObjMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (stateObj != null) {
                stateObjMessage = stateObj.getMessage();
            }
            // A message that is not text, including null when no state is set, leaves tvEmpty's
            // current text as it was.
            if (stateObjMessage instanceof CharSequence) {
                TextViewBindingAdapter.setText(this.tvEmpty, (CharSequence) stateObjMessage);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateObj
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
