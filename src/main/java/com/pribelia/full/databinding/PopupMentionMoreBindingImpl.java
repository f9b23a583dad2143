/*
 * Binds the mention-more popup: a ConstraintLayout root, a function row, two action text views, a
 * cancel button and a tvUser text view that shows a user's display name. The constructor maps six
 * views; the root and tvUser sit in slots 0 and 1, the rest are found by id. setUser, or
 * setVariable with BR.user, stores the user, sets dirty flag 0 and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock and writes the display name
 * into tvUser.
 */
package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;
import com.pribelia.lite.entity.ui.user.NeUser;

public final class PopupMentionMoreBindingImpl extends PopupMentionMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvUser is not listed here; it takes slot 1 because it carries a binding expression
        // rather than being looked up by id.
        sViewsWithIds.put(R.id.layoutFunction, 2);
        sViewsWithIds.put(R.id.tvGoMessage, 3);
        sViewsWithIds.put(R.id.tvGoInfo, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PopupMentionMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopupMentionMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag on tvUser, as on the root, once mapping has located it.
        this.tvUser.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) has no variable; it forces the next pass through the 0x3 mask
                // check, so tvUser is refreshed even before any user is set.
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
        // Only BR.user is accepted; any other id returns false and changes nothing.
        if (BR.user == variableId) {
            setUser((NeUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable NeUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the user property changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.user);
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
            // Reading and clearing in one locked step keeps any later change for the next pass
            // instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userGetDisplayName = null;
        NeUser user = mUser;
        // Mask 0x3 covers the user flag and the invalidate flag, so either refreshes the name;
        // after setUser, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the name is read, with a null
        // user giving null instead of a crash.
        if ((dirtyFlags & 0x3L) != 0) {
            // read user != null ? user.getDisplayName : null
            userGetDisplayName = ((user) != (null)) ? (user.getGetDisplayName()) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Hands the possibly null name to the setTextView adapter rather than calling setText
            // directly.
            BindingAdaptersKt.setTextView(this.tvUser, userGetDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
