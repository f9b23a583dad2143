/*
 * Binds one call-log row from three inputs: a call-log entry, a call-log item and a language
 * string. Each setter stores its value, sets one dirty bit (0x1 entry, 0x2 item, 0x4 language),
 * notifies observers of that property and requests a rebind, while invalidateAll sets 0x8.
 * executeBindings takes and clears the mask under the instance lock, then refreshes only the views
 * whose inputs changed: name and avatar from the entry, content from the item, and time-ago from
 * the entry's creation time plus the language.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowCallLogBindingImpl extends RowCallLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 7 hold views that have ids but take no bound value; slots 0 to 4 hold the
        // views that receive values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionRemove, 5);
        sViewsWithIds.put(R.id.layoutCallLogs, 6);
        sViewsWithIds.put(R.id.callInfo, 7);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the mask to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowCallLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowCallLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, hence 0; the casts follow the superclass parameter
        // order rather than slot order, so slot 0, the swipe layout, is passed sixth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.pribelia.full.widget.swipe_layout.SwipeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.callerName.setTag(null);
        this.imgAvatar.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvContent.setTag(null);
        this.tvTimeAgo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: only 0x8 is set, and every mask tested in
                // executeBindings contains 0x8, so a full refresh runs each update block.
                mDirtyFlags = 0x8L;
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
        // Unknown ids change nothing and return false; a value of the wrong type for a known id
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.call.NeCallLog) variable);
        }
        else if (BR.callLogItem == variableId) {
            setCallLogItem((com.pribelia.lite.entity.ui.call.NeCallLogItem) variable);
        }
        else if (BR.language == variableId) {
            setLanguage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.call.NeCallLog Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setCallLogItem(@Nullable com.pribelia.lite.entity.ui.call.NeCallLogItem CallLogItem) {
        this.mCallLogItem = CallLogItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callLogItem);
        super.requestRebind();
    }
    @Override
    public void setLanguage(@Nullable java.lang.String Language) {
        this.mLanguage = Language;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.language);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setter running after this
            // sets its bit again and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.call.NeCallLog item = mItem;
        com.pribelia.lite.entity.ui.call.NeCallLogItem callLogItem = mCallLogItem;
        java.lang.String language = mLanguage;
        java.lang.String itemGetPartnerName = null;
        java.lang.String itemGetPartnerAvatar = null;
        java.lang.Long itemCreateAt = null;
        long itemCreateAtValue = 0;

        // 0xd joins the entry bit, the language bit and full refresh, because the time-ago text
        // depends on both the entry and the language.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null entry leaves itemCreateAt null, and the unboxing below turns that, like a
                // null creation time, into 0.
                if (item != null) {
                    // read item.createAt
                    itemCreateAt = item.getCreateAt();
                }


                // unbox item.createAt, null as 0
                itemCreateAtValue = (itemCreateAt) == null ? 0 : itemCreateAt.longValue();
        }
        // 0x9 is the entry bit plus full refresh; with a null entry, name and avatar stay null and
        // are still passed on to the views.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.getPartnerName
                    itemGetPartnerName = item.getGetPartnerName();
                    // read item.getPartnerAvatar
                    itemGetPartnerAvatar = item.getGetPartnerAvatar();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdaptersKt.setTextView(this.callerName, itemGetPartnerName);
            ViewExtensionKt.loadImageAvatar(this.imgAvatar, itemGetPartnerAvatar, itemGetPartnerName, null, false, null, null, false, false, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdaptersKt.callLogMessage(this.tvContent, callLogItem);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: after only setLanguage the mask is 0x4; 0x4 & 0xd is nonzero so this runs,
            // while 0x4 & 0x9 and 0x4 & 0xa are 0, so name, avatar and content are left as they
            // were.
            BindingAdaptersKt.timeAgo(this.tvTimeAgo, itemCreateAtValue, language);
        }
    }
}
