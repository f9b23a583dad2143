/*
 * Binds the chat footer layout to three Boolean variables that control the visibility of the
 * included reply-or-forward panel, the typing indicator and the container at slot 2. mapBindings
 * finds the views once, and they are passed to the ViewChatFooterBinding constructor. Each setter
 * stores a value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits and updates only the views whose bits are set. The included
 * ItemFooterReplyBinding is tracked as local field 0, and its invalidation, pending state,
 * lifecycle owner and binding pass are forwarded along with this binding's own.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ViewChatFooterBindingImpl extends ViewChatFooterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 3 of the 28-slot binding array receives the binding of the included
        // item_footer_reply layout, placed under the view at slot 0; the other slots are filled
        // either from view tags or from the id table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, new String[] {"item_footer_reply"}, new int[] {3}, new int[] {R.layout.item_footer_reply});
        // Maps each layout id to its slot in the bindings array, so slots 4 to 27 are found by id;
        // these indices must match the casts passed to the super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutBlock, 4);
        sViewsWithIds.put(R.id.tvWasBlocked, 5);
        sViewsWithIds.put(R.id.tvTitleBlock, 6);
        sViewsWithIds.put(R.id.tvDescriptionBlock, 7);
        sViewsWithIds.put(R.id.ll_btn_block, 8);
        sViewsWithIds.put(R.id.btnReport, 9);
        sViewsWithIds.put(R.id.btnUnBlock, 10);
        sViewsWithIds.put(R.id.layoutChat, 11);
        sViewsWithIds.put(R.id.ll_input, 12);
        sViewsWithIds.put(R.id.button_Photo, 13);
        sViewsWithIds.put(R.id.button_voice, 14);
        sViewsWithIds.put(R.id.fl_timer, 15);
        sViewsWithIds.put(R.id.iv_timer, 16);
        sViewsWithIds.put(R.id.tv_timer, 17);
        sViewsWithIds.put(R.id.rev_input, 18);
        sViewsWithIds.put(R.id.button_sticker, 19);
        sViewsWithIds.put(R.id.button_Send, 20);
        sViewsWithIds.put(R.id.iv_sent_message, 21);
        sViewsWithIds.put(R.id.iv_sent_sticker, 22);
        sViewsWithIds.put(R.id.chronometer, 23);
        sViewsWithIds.put(R.id.txtRecord, 24);
        sViewsWithIds.put(R.id.btnCloseRecord, 25);
        sViewsWithIds.put(R.id.btnSendRecord, 26);
        sViewsWithIds.put(R.id.btnRecording, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public ViewChatFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 28-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ViewChatFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used by the included reply binding at
        // local id 0 (see onFieldChange).
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (com.pribelia.full.databinding.ItemFooterReplyBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (com.pribelia.base.chat.library.mention.DEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            );
        // Registers the included binding as a child, so its changes reach onFieldChange and it is
        // rebound from executeBindings.
        setContainedBinding(this.containReplyOrForward);
        // Clears the tags that were used to locate the tagged views during mapping.
        this.ivTyping.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the full-refresh bit, so the first binding
        // pass updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-refresh bit, and every mask in executeBindings includes it,
                // so all three visibility bindings run on the next pass.
                mDirtyFlags = 0x10L;
        }
        // The child keeps its own flags, so it is invalidated explicitly to refresh together with
        // this footer.
        containReplyOrForward.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if either this binding or the included child still has a bit
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containReplyOrForward.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the three footer Booleans; for those ids, a value
        // that is not a Boolean fails the cast.
        boolean variableSet = true;
        if (BR.isReplyOrForward == variableId) {
            setIsReplyOrForward((java.lang.Boolean) variable);
        }
        else if (BR.isTyping == variableId) {
            setIsTyping((java.lang.Boolean) variable);
        }
        else if (BR.isShowRecord == variableId) {
            setIsShowRecord((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsReplyOrForward(@Nullable java.lang.Boolean IsReplyOrForward) {
        // The value is stored before the bit is set, so the pass scheduled by requestRebind sees
        // it; the view itself changes only when executeBindings runs.
        this.mIsReplyOrForward = IsReplyOrForward;
        synchronized(this) {
            // Bit 0x2 selects the reply-or-forward panel in executeBindings through mask 0x12.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isReplyOrForward);
        super.requestRebind();
    }
    @Override
    public void setIsTyping(@Nullable java.lang.Boolean IsTyping) {
        this.mIsTyping = IsTyping;
        synchronized(this) {
            // Bit 0x4 selects the typing indicator through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isTyping);
        super.requestRebind();
    }
    @Override
    public void setIsShowRecord(@Nullable java.lang.Boolean IsShowRecord) {
        this.mIsShowRecord = IsShowRecord;
        synchronized(this) {
            // Bit 0x8 selects the slot 2 container through mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isShowRecord);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding holds its own lifecycle owner, so the owner is passed down to it as
        // well.
        containReplyOrForward.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included reply binding, is the only observed field; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContainReplyOrForward((com.pribelia.full.databinding.ItemFooterReplyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainReplyOrForward(com.pribelia.full.databinding.ItemFooterReplyBinding ContainReplyOrForward, int fieldId) {
        // Only a whole-object change sets bit 0x1, and no mask in executeBindings tests that bit;
        // it only causes a pass, which rebinds the child. A change to a single field of the child
        // returns false.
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view gets a consistent value for this
        // pass.
        java.lang.Boolean isReplyOrForward = mIsReplyOrForward;
        java.lang.Boolean isTyping = mIsTyping;
        java.lang.Boolean isShowRecord = mIsShowRecord;
        boolean isReplyOrForwardGet = false;
        boolean isTypingGet = false;
        boolean isShowRecordGet = false;

        if ((dirtyFlags & 0x12L) != 0) {



                // A null Boolean skips unboxing and leaves the default false. For example, after
                // setIsTyping(null) the flags hold 0x4, 0x4 & 0x14 is non-zero, and
                // setVisibleOrGone receives false for ivTyping.
                if (isReplyOrForward != null) {
                    // read isReplyOrForward
                    isReplyOrForwardGet = androidx.databinding.ViewDataBinding.safeUnbox(isReplyOrForward);
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                if (isTyping != null) {
                    // read isTyping
                    isTypingGet = androidx.databinding.ViewDataBinding.safeUnbox(isTyping);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                if (isShowRecord != null) {
                    // read isShowRecord
                    isShowRecordGet = androidx.databinding.ViewDataBinding.safeUnbox(isShowRecord);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // The visibility is applied to the root view of the included binding, not to a view of
            // this layout.
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.containReplyOrForward.getRoot(), isReplyOrForwardGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.ivTyping, isTypingGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // mboundView2 is the ConstraintLayout at slot 2, driven by isShowRecord.
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.mboundView2, isShowRecordGet);
        }
        // Runs the included binding's pending work in the same pass, after this footer's own views
        // have been set.
        executeBindingsOn(containReplyOrForward);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
