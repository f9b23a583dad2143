/*
 * Implements the member-row binding with nine dirty bits, one per variable plus a refresh bit
 * 0x100, and with executeBindings as the single place where views change. The user object feeds
 * the avatar and status text, the divider flag shows or hides an extra view, the leader and admin
 * flags pick the role label text and its visibility, and the own name fills the name text. Setters
 * that end in requestRebind mark their bit; executeBindings snapshots the bits and derives extra
 * local bits to choose branches. The constructor invalidates everything, so the first pass applies
 * every view from the current field values.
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

public final class ItemRcvMemberBindingImpl extends ItemRcvMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The remove icon and the owner-check container are found by id into slots 6 and 7; the
        // other six views are tagged slots 0 to 5.
        sViewsWithIds.put(R.id.iv_remove_member, 6);
        sViewsWithIds.put(R.id.layoutItemCheckOwner, 7);
    }
    /**
     * Divider view at slot 5, owned only by this subclass; its visibility follows mHasDivider.
     */
    @NonNull
    private final android.view.View mboundView5;

    private long mDirtyFlags = -1L;

    public ItemRcvMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRcvMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.pribelia.full.widget.swipe_layout.SwipeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivMemberAvatar.setTag(null);
        // Assigned after super() because the base class has no field for the divider view.
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvContent.setTag(null);
        this.tvMemberLeader.setTag(null);
        this.tvMemberName.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the refresh bit and is included in every mask tested in
                // executeBindings, so all views are rebound.
                mDirtyFlags = 0x100L;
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
        // Returns false only for ids this layout does not declare; the setter chosen decides
        // whether a refresh is requested.
        boolean variableSet = true;
        if (BR.isChannel == variableId) {
            setIsChannel((java.lang.Boolean) variable);
        }
        else if (BR.isMine == variableId) {
            setIsMine((java.lang.Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.user.NeUser) variable);
        }
        else if (BR.token == variableId) {
            this.mToken = (java.lang.String) variable;
        }
        else if (BR.hasDivider == variableId) {
            setHasDivider((java.lang.Boolean) variable);
        }
        else if (BR.myName == variableId) {
            setMyName((java.lang.String) variable);
        }
        else if (BR.isLeader == variableId) {
            setIsLeader((java.lang.Boolean) variable);
        }
        else if (BR.isAdmin == variableId) {
            setIsAdmin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsChannel(@Nullable java.lang.Boolean IsChannel) {
        this.mIsChannel = IsChannel;
    }
    @Override
    public void setIsMine(@Nullable java.lang.Boolean IsMine) {
        this.mIsMine = IsMine;
    }
    @Override
    public void setHasDivider(@Nullable java.lang.Boolean HasDivider) {
        this.mHasDivider = HasDivider;
        synchronized(this) {
            // 0x10 is the divider bit, tested with mask 0x110.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.hasDivider);
        super.requestRebind();
    }
    @Override
    public void setIsAdmin(@Nullable java.lang.Boolean IsAdmin) {
        this.mIsAdmin = IsAdmin;
        synchronized(this) {
            // 0x80 is the admin bit; it affects only the visibility of the role label, through
            // mask 0x1c0.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isAdmin);
        super.requestRebind();
    }
    @Override
    public void setIsLeader(@Nullable java.lang.Boolean IsLeader) {
        this.mIsLeader = IsLeader;
        synchronized(this) {
            // 0x40 is the leader bit; it affects both the label text (mask 0x140) and the label
            // visibility (mask 0x1c0).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isLeader);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.pribelia.lite.entity.ui.user.NeUser Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is the user bit, tested with mask 0x104 for the avatar and the status text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setMyName(@Nullable java.lang.String MyName) {
        this.mMyName = MyName;
        synchronized(this) {
            // 0x20 is the own-name bit, tested with mask 0x120.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.myName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so setters running during this pass leave
        // their bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLeader = mIsLeader;
        // Locals start as null or false, so a view whose mask is not hit keeps these defaults,
        // which are then not applied.
        java.lang.String itemDisplayName = null;
        java.lang.Boolean isAdmin = mIsAdmin;
        com.pribelia.lite.entity.ui.user.NeUser item = mItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxisAdmin = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxhasDivider = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxisLeader = false;
        java.lang.Boolean itemIsOnline = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxitemIsOnline = false;
        java.lang.String itemStatusOnline = null;
        java.lang.Boolean hasDivider = mHasDivider;
        java.lang.String myName = mMyName;
        boolean isLeaderBooleanTrueIsAdmin = false;
        java.lang.String isLeaderIsLeaderViewStringRR0x7f1304d2RIsLeaderViewStringRR0x7f1304cc = null;
        java.lang.String itemDisplayAvatar = null;


        // Reads avatar, display name, online flag and status only when the user or refresh bit is
        // set; with a null user all four stay null.
        if (((dirtyFlags & 0x104L) != 0)) {


                    if(item != null) {
                        // read item.getDisplayAvatar
                        itemDisplayAvatar = item.getGetDisplayAvatar();
                        // read item.getDisplayName
                        itemDisplayName = item.getGetDisplayName();
                        // read item.isOnline
                        itemIsOnline = item.isOnline();
                        // read item.getStatusOnline
                        itemStatusOnline = item.getGetStatusOnline();
                    }

                        // read ViewDataBinding.safeUnbox(item.isOnline)
                        androidxDatabindingViewDataBindingSafeUnboxitemIsOnline = ViewDataBinding.safeUnbox(itemIsOnline);
        }
        if (((dirtyFlags & 0x110L) != 0)) {

            if((dirtyFlags & 0x110L) != 0) {
                    // read ViewDataBinding.safeUnbox(hasDivider)
                    androidxDatabindingViewDataBindingSafeUnboxhasDivider = ViewDataBinding.safeUnbox(hasDivider);
            }
        }
        if (((dirtyFlags & 0x1c0L) != 0)) {




            if((dirtyFlags & 0x1c0L) != 0) {
                    // read ViewDataBinding.safeUnbox(isLeader)
                    androidxDatabindingViewDataBindingSafeUnboxisLeader = ViewDataBinding.safeUnbox(isLeader);
                // Local bits above 0x100 record which branch the leader value took; 0x400 and
                // 0x200 mark leader true or false for the label text.
                if((dirtyFlags & 0x140L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxisLeader) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // 0x1000 and 0x800 mark leader true or false for the visibility expression; only
                // 0x800 leads to isAdmin being read.
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxisLeader) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // The label text is looked up from resources only when the leader or refresh bit is
            // set: owner for a leader, text_admin otherwise.
            if((dirtyFlags & 0x140L) != 0) {

                if(androidxDatabindingViewDataBindingSafeUnboxisLeader) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(isLeader) ? @string/owner : @string/text_admin
                        isLeaderIsLeaderViewStringRR0x7f1304d2RIsLeaderViewStringRR0x7f1304cc = tvMemberLeader.getResources().getString(R.string.owner);
                }
                else {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(isLeader) ? @string/owner : @string/text_admin
                        isLeaderIsLeaderViewStringRR0x7f1304d2RIsLeaderViewStringRR0x7f1304cc = tvMemberLeader.getResources().getString(R.string.text_admin);
                }
            }
        // The admin flag is unboxed only when the leader value is false, because a true leader
        // value already decides visibility.
        if((dirtyFlags & 0x800L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isAdmin)
                androidxDatabindingViewDataBindingSafeUnboxisAdmin = ViewDataBinding.safeUnbox(isAdmin);
        }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLeader) ? true : androidx.databinding.ViewDataBinding.safeUnbox(isAdmin)
                isLeaderBooleanTrueIsAdmin = ((androidxDatabindingViewDataBindingSafeUnboxisLeader) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxisAdmin));
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // Only avatar URL, display name and online state come from the user; the fixed null
            // and false arguments keep the helper's other options unused.
            ViewExtensionKt.loadImageAvatar(this.ivMemberAvatar, itemDisplayAvatar, itemDisplayName, null, androidxDatabindingViewDataBindingSafeUnboxitemIsOnline, null, null, false, false, null);
            BindingAdaptersKt.setTextView(this.tvContent, itemStatusOnline);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxhasDivider);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // The text update and the visibility update below use different masks, so an
            // admin-only change updates visibility without reloading the label string.
            BindingAdaptersKt.setTextView(this.tvMemberLeader, isLeaderIsLeaderViewStringRR0x7f1304d2RIsLeaderViewStringRR0x7f1304cc);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.tvMemberLeader, isLeaderBooleanTrueIsAdmin);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // The name text comes from mMyName, not from the user's display name read above.
            BindingAdaptersKt.setTextView(this.tvMemberName, myName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isChannel
        flag 1 (0x2L): isMine
        flag 2 (0x4L): item
        flag 3 (0x8L): token
        flag 4 (0x10L): hasDivider
        flag 5 (0x20L): myName
        flag 6 (0x40L): isLeader
        flag 7 (0x80L): isAdmin
        flag 8 (0x100L): null
    flag mapping end*/
}
