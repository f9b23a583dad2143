/*
 * Binds a group, a user and a one-to-one flag into a forward row. Each setter sets one bit: 0x1
 * for the group, 0x2 for the user and 0x4 for the flag, while 0x8 is the full redraw.
 * executeBindings copies the bits and then adds local bit 0x20 or 0x10 to choose whose name to
 * read. It writes the chosen name to the title, loads the group's avatar, and shows the
 * secret-chat icon only for group type 1.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class ItemForwardRecentlyContactBindingImpl extends ItemForwardRecentlyContactBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // btnSend takes slot 4, beside the four tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.btnSend, 4);
    }

    public ItemForwardRecentlyContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a five-slot array from the view tree; the private constructor casts each slot to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemForwardRecentlyContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.appCompatTextView6.setTag(null);
        this.icSecretChat.setTag(null);
        this.imgUser.setTag(null);
        this.viewMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-redraw bit, so the first pass binds every view even before any
                // variable is set.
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
        boolean variableSet = true;
        // Ids are matched in turn; an unknown id leaves the binding unchanged and returns false.
        if (BR.neGroup == variableId) {
            setNeGroup((com.pribelia.lite.entity.ui.group.NeGroup) variable);
        }
        else if (BR.neUser == variableId) {
            setNeUser((com.pribelia.lite.entity.ui.user.NeUser) variable);
        }
        else if (BR.isGroup1vs1 == variableId) {
            setIsGroup1vs1((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNeGroup(@Nullable com.pribelia.lite.entity.ui.group.NeGroup neGroup) {
        this.mNeGroup = neGroup;
        synchronized(this) {
            // Sets the group bit, which masks 0xf and 0x9 both test, so both the name and the
            // secret-chat icon are rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.neGroup);
        super.requestRebind();
    }
    @Override
    public void setNeUser(@Nullable com.pribelia.lite.entity.ui.user.NeUser neUser) {
        this.mNeUser = neUser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.neUser);
        super.requestRebind();
    }
    @Override
    public void setIsGroup1vs1(@Nullable Boolean isGroup1vs1) {
        this.mIsGroup1vs1 = isGroup1vs1;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isGroup1vs1);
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
            // Taking and clearing the bits under the lock keeps any setter called during this pass
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribelia.lite.entity.ui.group.NeGroup neGroup = mNeGroup;
        com.pribelia.lite.entity.ui.user.NeUser neUser = mNeUser;
        java.lang.String neGroupGetDisplayAvatar = null;
        // Defaults apply whenever a branch is skipped, so an unset group type counts as 0 and
        // hides the icon.
        int neGroupType = 0;
        boolean neGroupTypeInt1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsGroup1vs1 = false;
        java.lang.String neUserGetDisplayName = null;
        java.lang.String neGroupGetDisplayName = null;
        java.lang.String displayName = null;
        java.lang.Boolean isGroup1vs1 = mIsGroup1vs1;

        // 0xf covers all three variables and the redraw bit, so any change recomputes the name
        // choice.
        if ((dirtyFlags & 0xfL) != 0) {



                    if (neGroup != null) {
                        // read neGroup.getGetDisplayAvatar()
                        neGroupGetDisplayAvatar = neGroup.getGetDisplayAvatar();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isGroup1vs1)
                androidxDatabindingViewDataBindingSafeUnboxIsGroup1vs1 = androidx.databinding.ViewDataBinding.safeUnbox(isGroup1vs1);
            if((dirtyFlags & 0xfL) != 0) {
                // The 0x20 and 0x10 bits live only in the local copy and pick the branch below.
                // For example, with isGroup1vs1 null, safeUnbox gives false, so 0x10 is set and
                // the group's name is read.
                if(androidxDatabindingViewDataBindingSafeUnboxIsGroup1vs1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }



                // 0x9 means the group changed or a full redraw. A null group or null type unboxes
                // to 0, so the icon is hidden.
                if((dirtyFlags & 0x9L) != 0) {

                        // read androidx.databinding.ViewDataBinding.safeUnbox(neGroup != null ? neGroup.getType() : null)
                        neGroupType =  androidx.databinding.ViewDataBinding.safeUnbox(neGroup != null ? neGroup.getType() : null);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(neGroup != null ? neGroup.getType() : null)) == (1)
                    neGroupTypeInt1 = (neGroupType == 1);
                }
        }
        // Set only in the one-to-one case; a null user leaves the name null.
        if ((dirtyFlags & 0x20L) != 0) {



                if (neUser != null) {
                    // read neUser.getGetDisplayName()
                    neUserGetDisplayName = neUser.getGetDisplayName();
                }
        }
        // Set only when the row is not a one-to-one chat.
        if ((dirtyFlags & 0x10L) != 0) {



                if (neGroup != null) {
                    // read neGroup.getGetDisplayName()
                    neGroupGetDisplayName = neGroup.getGetDisplayName();
                }
        }
        // Exactly one of the two names was read, because 0x10 and 0x20 are never both set in one
        // pass.
        if ((dirtyFlags & 0xfL) != 0) {

            // 1vs1 chats show the user's name, other groups the group's name
            displayName = androidxDatabindingViewDataBindingSafeUnboxIsGroup1vs1 ? neUserGetDisplayName : neGroupGetDisplayName;
        }
        if ((dirtyFlags & 0xfL) != 0) {


            BindingAdaptersKt.setTextView(this.appCompatTextView6, displayName);
            // The avatar URL always comes from the group, even in the one-to-one case, while the
            // name passed is the chosen one.
            ViewExtensionKt.loadImageAvatar(this.imgUser, neGroupGetDisplayAvatar, displayName, null, false, null, null, false, false, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // Visible only when the group's type is exactly 1.
                com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.icSecretChat, neGroupTypeInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): neGroup
        flag 1 (0x2L): neUser
        flag 2 (0x4L): isGroup1vs1
        flag 3 (0x8L): null
    flag mapping end*/
}
