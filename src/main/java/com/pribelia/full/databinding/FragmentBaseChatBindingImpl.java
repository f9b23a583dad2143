/*
 * Wires the chat screen layout. A single walk of the root by mapBindings fills a 34-slot array.
 * The array holds plain views found by id and, in slots 5 to 9, bindings for five included
 * layouts. The constructor passes the slots to the superclass, adopts the five included bindings
 * as children, and keeps three unnamed containers as private fields. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to the five children in
 * the same order, so the chat binding is settled only when all of them are.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class FragmentBaseChatBindingImpl extends FragmentBaseChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 is the total slot count, and it must equal the count passed to mapBindings in the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The three arrays line up by position (tag name, binding slot, layout resource). Here the
        // pin-message and change-background layouts sit inside the view in slot 1, with their
        // bindings in slots 6 and 7.
        sIncludes.setIncludes(1, 
            new String[] {"view_pin_message", "view_change_background"},
            new int[] {6, 7},
            new int[] {R.layout.view_pin_message,
                R.layout.view_change_background});
        // search_header sits inside the slot 2 container, and its binding is stored in slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"search_header"},
            new int[] {5},
            new int[] {R.layout.search_header});
        // group_call_ongoing sits inside the slot 3 container, and its binding is stored in slot
        // 8.
        sIncludes.setIncludes(3, 
            new String[] {"group_call_ongoing"},
            new int[] {8},
            new int[] {R.layout.group_call_ongoing});
        // search_content_bottom sits inside the slot 4 container, and its binding is stored in
        // slot 9.
        sIncludes.setIncludes(4, 
            new String[] {"search_content_bottom"},
            new int[] {9},
            new int[] {R.layout.search_content_bottom});
        // The id table fills slots 10 to 33; slots 0 to 4 hold the root and the four include
        // containers named above, which are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.dimToolbar, 11);
        sViewsWithIds.put(R.id.rcvSearchMention, 12);
        sViewsWithIds.put(R.id.tvGroupDeleted, 13);
        sViewsWithIds.put(R.id.rcvChat, 14);
        sViewsWithIds.put(R.id.fab_scroll_mention, 15);
        sViewsWithIds.put(R.id.fab_scroll_down, 16);
        sViewsWithIds.put(R.id.vMention, 17);
        sViewsWithIds.put(R.id.rcv_mention, 18);
        sViewsWithIds.put(R.id.dimChat, 19);
        sViewsWithIds.put(R.id.chatLine, 20);
        sViewsWithIds.put(R.id.view_chat_footer, 21);
        sViewsWithIds.put(R.id.view_secret_waiting_accept, 22);
        sViewsWithIds.put(R.id.tv_secret_content, 23);
        sViewsWithIds.put(R.id.dimInput, 24);
        sViewsWithIds.put(R.id.view_chat_line, 25);
        sViewsWithIds.put(R.id.llDownloadingMedia, 26);
        sViewsWithIds.put(R.id.tvDownloading, 27);
        sViewsWithIds.put(R.id.v_overlay, 28);
        sViewsWithIds.put(R.id.ll_sticker, 29);
        sViewsWithIds.put(R.id.fl_pull_sticker, 30);
        sViewsWithIds.put(R.id.rcv_sticker_category, 31);
        sViewsWithIds.put(R.id.btnStickerMore, 32);
        sViewsWithIds.put(R.id.vp_sticker_list, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * The include containers in slots 2, 3 and 4 have no id and no public field, so they are kept
     * privately to clear their tags.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public FragmentBaseChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Same 34 as the IncludedLayouts size, so every slot from 0 to 33 has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentBaseChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, numbered 0 to 4 in onFieldChange, one per included binding; every
        // other argument is a slot cast to its declared type.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.view.View) bindings[20]
            , (com.pribelia.full.databinding.ViewChangeBackgroundBinding) bindings[7]
            , (com.pribelia.full.databinding.ViewPinMessageBinding) bindings[6]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[0]
            , (com.pribelia.full.databinding.GroupCallOngoingBinding) bindings[8]
            , (com.pribelia.full.databinding.SearchContentBottomBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.pribelia.full.databinding.SearchHeaderBinding) bindings[5]
            , (com.pribelia.full.widget.chat_header.ChatHeaderView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[28]
            , (com.pribelia.full.widget.chat_footer.ChatFooterView) bindings[21]
            , (android.view.View) bindings[25]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.viewpager.widget.ViewPager) bindings[33]
            );
        // Registers the child as contained, so a rebind request from the included layout is routed
        // through this binding.
        setContainedBinding(this.containChangeBackground);
        setContainedBinding(this.containPinMessage);
        // Tags on the root and the four include containers are cleared once the array is built.
        this.flRoot.setTag(null);
        setContainedBinding(this.includeGroupCallOnGoing);
        setContainedBinding(this.includeSearchContentBottom);
        this.llBackground.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        setContainedBinding(this.searchContentHeader);
        setRootTag(root);
        // Runs after the contained bindings are assigned, because invalidateAll calls into each of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6, the general rebind bit; the five child bits and the viewModel bit
                // (0x20) stay clear.
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated before requestRebind, so their own flags are set when the
        // rebind runs.
        searchContentHeader.invalidateAll();
        containPinMessage.invalidateAll();
        containChangeBackground.invalidateAll();
        includeGroupCallOnGoing.invalidateAll();
        includeSearchContentBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks short-circuit: this binding's own flags first, then each child in turn, returning
        // true at the first child with pending work.
        if (searchContentHeader.hasPendingBindings()) {
            return true;
        }
        if (containPinMessage.hasPendingBindings()) {
            return true;
        }
        if (containChangeBackground.hasPendingBindings()) {
            return true;
        }
        if (includeGroupCallOnGoing.hasPendingBindings()) {
            return true;
        }
        if (includeSearchContentBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to every child, so the included layouts observe with the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        searchContentHeader.setLifecycleOwner(lifecycleOwner);
        containPinMessage.setLifecycleOwner(lifecycleOwner);
        containChangeBackground.setLifecycleOwner(lifecycleOwner);
        includeGroupCallOnGoing.setLifecycleOwner(lifecycleOwner);
        includeSearchContentBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The value is only stored; no dirty bit is set here and executeBindings reads no
            // expression from it.
            this.mViewModel = (com.pribelia.full.ui.main.chat.ChatViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed child by its local field number: 0 pin message, 1 search bottom, 2
        // change background, 3 group call, 4 search header. Any other number returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContainPinMessage((com.pribelia.full.databinding.ViewPinMessageBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSearchContentBottom((com.pribelia.full.databinding.SearchContentBottomBinding) object, fieldId);
            case 2 :
                return onChangeContainChangeBackground((com.pribelia.full.databinding.ViewChangeBackgroundBinding) object, fieldId);
            case 3 :
                return onChangeIncludeGroupCallOnGoing((com.pribelia.full.databinding.GroupCallOngoingBinding) object, fieldId);
            case 4 :
                return onChangeSearchContentHeader((com.pribelia.full.databinding.SearchHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainPinMessage(com.pribelia.full.databinding.ViewPinMessageBinding ContainPinMessage, int fieldId) {
        // Only BR._all marks the child dirty, and any narrower field id returns false. For
        // example, if the pin-message child reports _all, the flags become flags | 0x1 and true is
        // returned.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSearchContentBottom(com.pribelia.full.databinding.SearchContentBottomBinding IncludeSearchContentBottom, int fieldId) {
        // Same rule as above, but it sets bit 1 (0x2).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainChangeBackground(com.pribelia.full.databinding.ViewChangeBackgroundBinding ContainChangeBackground, int fieldId) {
        // Same rule, but it sets bit 2 (0x4).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeGroupCallOnGoing(com.pribelia.full.databinding.GroupCallOngoingBinding IncludeGroupCallOnGoing, int fieldId) {
        // Same rule, but it sets bit 3 (0x8).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchContentHeader(com.pribelia.full.databinding.SearchHeaderBinding SearchContentHeader, int fieldId) {
        // Same rule, but it sets bit 4 (0x10).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared inside the lock before the children run, so a change reported
            // while they execute sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Each child runs its own pending bindings, in the same order used by invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(searchContentHeader);
        executeBindingsOn(containPinMessage);
        executeBindingsOn(containChangeBackground);
        executeBindingsOn(includeGroupCallOnGoing);
        executeBindingsOn(includeSearchContentBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containPinMessage
        flag 1 (0x2L): includeSearchContentBottom
        flag 2 (0x4L): containChangeBackground
        flag 3 (0x8L): includeGroupCallOnGoing
        flag 4 (0x10L): searchContentHeader
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
