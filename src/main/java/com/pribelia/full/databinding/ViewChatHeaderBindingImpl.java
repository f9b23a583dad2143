/*
 * Binds the chat header layout to a NeChatInfo item and a ViewChatHeaderCallBack. Setting the item
 * sets bit 0x1, and the next executeBindings reloads the avatar and title from the item's display
 * avatar and display name. The constructor builds nine click listeners once, each with a source id
 * from 1 to 9, and they are attached to their views only on a full refresh. A click returns
 * through _internalCallbackOnClick, which reads the current handlers and calls the method for that
 * id, doing nothing while handlers is null.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

/**
 * Implements the callback Listener so the nine OnClickListener objects, each built with this
 * binding and a source id, can route clicks back to _internalCallbackOnClick.
 */
public final class ViewChatHeaderBindingImpl extends ViewChatHeaderBinding implements com.pribelia.full.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts: slots 11 to 16 are found through this id table and slots
        // 0 to 10 through view tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flowToolBar, 11);
        sViewsWithIds.put(R.id.txtChangeBackground, 12);
        sViewsWithIds.put(R.id.txtTotalMemberOrStatus, 13);
        sViewsWithIds.put(R.id.checkConnection, 14);
        sViewsWithIds.put(R.id.lineDevide, 15);
        sViewsWithIds.put(R.id.layoutNewContact, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image button at slot 10; it has no public field and is referenced only as the click target
     * for source id 9.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView10;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ViewChatHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at 0, tagged views at 1 to 10, and id-mapped views at 11
        // to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewChatHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, because neither variable is an observable field, so
        // onFieldChange never has anything to record.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[3]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[11]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clears the tags used during mapping so they do not stay on the views.
        this.btnChangeBg.setTag(null);
        this.flowTitle.setTag(null);
        this.imgAvatar.setTag(null);
        this.imgBack.setTag(null);
        this.imgVideoCall.setTag(null);
        this.imgVoiceCall.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageButton) bindings[10];
        this.mboundView10.setTag(null);
        this.tvAddFriend.setTag(null);
        this.tvBlock.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.pribelia.full.generated.callback.OnClickListener(this, 4);
        mCallback15 = new com.pribelia.full.generated.callback.OnClickListener(this, 2);
        mCallback21 = new com.pribelia.full.generated.callback.OnClickListener(this, 8);
        mCallback19 = new com.pribelia.full.generated.callback.OnClickListener(this, 6);
        mCallback20 = new com.pribelia.full.generated.callback.OnClickListener(this, 7);
        mCallback16 = new com.pribelia.full.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.pribelia.full.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.pribelia.full.generated.callback.OnClickListener(this, 9);
        mCallback18 = new com.pribelia.full.generated.callback.OnClickListener(this, 5);
        // Sets the full-refresh bit, so the first pass both attaches the listeners and binds the
        // item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, and it is the only bit that makes a pass attach
                // the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so only this binding's own flags are checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than item and handlers; for those ids, a value of the
        // wrong type fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.NeChatInfo) variable);
        }
        else if (BR.handlers == variableId) {
            setHandlers((com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.pribelia.lite.entity.ui.NeChatInfo Item) {
        // Bit 0x1 drives the avatar and the title through mask 0x5.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setHandlers(@Nullable com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack Handlers) {
        // Bit 0x2 matches no mask in executeBindings; handlers is read when a click arrives, so
        // the pass this schedules changes no view.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no observed fields there is nothing to mark.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.NeChatInfo item = mItem;
        java.lang.String itemGetDisplayAvatar = null;
        java.lang.String itemGetDisplayName = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // With a null item both strings stay null and are still passed to the avatar loader
            // and to the title.
            if (item != null) {
                // read item.getDisplayAvatar
                itemGetDisplayAvatar = item.getGetDisplayAvatar();
                // read item.getDisplayName
                itemGetDisplayName = item.getGetDisplayName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnChangeBg.setOnClickListener(mCallback19);
            this.flowTitle.setOnClickListener(mCallback16);
            this.imgAvatar.setOnClickListener(mCallback15);
            this.imgBack.setOnClickListener(mCallback14);
            this.imgVideoCall.setOnClickListener(mCallback18);
            this.imgVoiceCall.setOnClickListener(mCallback17);
            this.mboundView10.setOnClickListener(mCallback22);
            this.tvAddFriend.setOnClickListener(mCallback21);
            this.tvBlock.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar receives both the display avatar and the display name, and the title
            // receives the same name. For example, after setItem the flags hold 0x1, 0x1 & 0x5 is
            // non-zero, and both views are rebound.
            com.pribelia.full.databinding.ViewExtensionKt.loadImageAvatar(this.imgAvatar, itemGetDisplayAvatar, itemGetDisplayName, null, false, null, null, false, false, null);
            com.pribelia.full.databinding.BindingAdaptersKt.setTextView(this.txtTitle, itemGetDisplayName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack handlers = mHandlers;
        // Every local here is read from mHandlers at the start of the call, and the null checks
        // are computed once and reused by the cases below.
        boolean handlersVoid = handlers != null;
        com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack handlers1 = mHandlers;
        com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack handlers2 = mHandlers;
        com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack handlers3 = mHandlers;
        com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack handlers4 = mHandlers;
        boolean handlersVoid1 = handlers4 != null;
        com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack handlers5 = mHandlers;
        boolean handlersVoid3 = handlers5 != null;
        boolean handlersVoid5 = handlers2 != null;
        com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack handlers6 = mHandlers;
        boolean handlersVoid4 = handlers6 != null;
        com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack handlers7 = mHandlers;
        boolean handlersVoid6 = handlers3 != null;
        boolean handlersVoid2 = handlers1 != null;


        // A source id outside 1 to 9 matches no case, so the click does nothing.
        switch(sourceId) {
            case 1: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                // A null handlers skips the call, so clicks that arrive before setHandlers are
                // ignored.
                handlersJavaLangObjectNull = (handlersVoid);
                if (handlersJavaLangObjectNull) {


                    handlers.onBack();
                }
                break;
            }
            case 2: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                // The avatar (id 2) and the title flow (id 3) both lead to onMoreClicked.
                handlersJavaLangObjectNull = (handlersVoid6);
                if (handlersJavaLangObjectNull) {
                    boolean handlersOnMoreClickedJavaLangObjectNull = false;



                    handlersOnMoreClickedJavaLangObjectNull = (handlersVoid6);
                    if (handlersOnMoreClickedJavaLangObjectNull) {


                        handlers3.onMoreClicked();
                    }
                }
                break;
            }
            case 3: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlersVoid5);
                if (handlersJavaLangObjectNull) {
                    boolean handlersOnMoreClickedJavaLangObjectNull = false;



                    handlersOnMoreClickedJavaLangObjectNull = (handlersVoid5);
                    if (handlersOnMoreClickedJavaLangObjectNull) {


                        handlers2.onMoreClicked();
                    }
                }
                break;
            }
            case 4: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                // Id 4 comes from imgVoiceCall.
                handlersJavaLangObjectNull = (handlersVoid1);
                if (handlersJavaLangObjectNull) {
                    boolean handlersOnVoiceCallClickedJavaLangObjectNull = false;



                    handlersOnVoiceCallClickedJavaLangObjectNull = (handlersVoid1);
                    if (handlersOnVoiceCallClickedJavaLangObjectNull) {


                        handlers4.onVoiceCallClicked();
                    }
                }
                break;
            }
            case 5: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                // Id 5 comes from imgVideoCall.
                handlersJavaLangObjectNull = (handlersVoid4);
                if (handlersJavaLangObjectNull) {
                    boolean handlersOnVideoCallClickedJavaLangObjectNull = false;



                    handlersOnVideoCallClickedJavaLangObjectNull = (handlersVoid4);
                    if (handlersOnVideoCallClickedJavaLangObjectNull) {


                        handlers6.onVideoCallClicked();
                    }
                }
                break;
            }
            case 6: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                // Id 6 comes from btnChangeBg.
                handlersJavaLangObjectNull = (handlersVoid6);
                if (handlersJavaLangObjectNull) {
                    boolean handlersOnChangeBackgroundClickedJavaLangObjectNull = false;



                    handlersOnChangeBackgroundClickedJavaLangObjectNull = (handlersVoid6);
                    if (handlersOnChangeBackgroundClickedJavaLangObjectNull) {


                        handlers7.onChangeBackgroundClicked();
                    }
                }
                break;
            }
            case 7: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                // Id 7 comes from tvBlock.
                handlersJavaLangObjectNull = (handlersVoid2);
                if (handlersJavaLangObjectNull) {
                    boolean handlersOnBlockUserClickedJavaLangObjectNull = false;



                    handlersOnBlockUserClickedJavaLangObjectNull = (handlersVoid2);
                    if (handlersOnBlockUserClickedJavaLangObjectNull) {


                        handlers1.onBlockUserClicked();
                    }
                }
                break;
            }
            case 8: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                // Id 8 comes from tvAddFriend and leads to onMakeFriendClicked.
                handlersJavaLangObjectNull = (handlersVoid5);
                if (handlersJavaLangObjectNull) {
                    boolean handlersOnMakeFriendClickedJavaLangObjectNull = false;



                    handlersOnMakeFriendClickedJavaLangObjectNull = (handlersVoid5);
                    if (handlersOnMakeFriendClickedJavaLangObjectNull) {


                        handlers2.onMakeFriendClicked();
                    }
                }
                break;
            }
            case 9: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                // Id 9 comes from the slot 10 image button and leads to onGoneNewContact.
                handlersJavaLangObjectNull = (handlersVoid3);
                if (handlersJavaLangObjectNull) {
                    boolean handlersOnGoneNewContactJavaLangObjectNull = false;



                    handlersOnGoneNewContactJavaLangObjectNull = (handlersVoid3);
                    if (handlersOnGoneNewContactJavaLangObjectNull) {


                        handlers5.onGoneNewContact();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
