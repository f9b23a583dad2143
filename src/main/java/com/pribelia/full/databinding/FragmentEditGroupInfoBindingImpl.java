/*
 * Binds the edit-group-info screen: it pulls the layout's views into the fields of its parent
 * binding and takes a chat item and a deep-link visibility flag as variables. It pushes those
 * values into the avatar, the name field, the change-avatar button and the deep-link group.
 * Setters record pending work as bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose inputs
 * changed. A text-change listener on the title view feeds back into the same flags, so the name
 * field's hint follows the title text.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class FragmentEditGroupInfoBindingImpl extends FragmentEditGroupInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array; slots 5 to 32 are reached by id,
     * while slots 0 to 4 hold the five views whose tags are cleared in the constructor and that
     * carry bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ctlHeader, 5);
        sViewsWithIds.put(R.id.toolbarInfo, 6);
        sViewsWithIds.put(R.id.prgUploadAva, 7);
        sViewsWithIds.put(R.id.tvTextTitle, 8);
        sViewsWithIds.put(R.id.imgClearName, 9);
        sViewsWithIds.put(R.id.viewName, 10);
        sViewsWithIds.put(R.id.tvDeleteContact, 11);
        sViewsWithIds.put(R.id.llDescription, 12);
        sViewsWithIds.put(R.id.edtDescription, 13);
        sViewsWithIds.put(R.id.tvDescriptionCount, 14);
        sViewsWithIds.put(R.id.viewDelete, 15);
        sViewsWithIds.put(R.id.ctlGroupAction, 16);
        sViewsWithIds.put(R.id.tvDeepLinkLabel, 17);
        sViewsWithIds.put(R.id.tvDeepLinkUrl, 18);
        sViewsWithIds.put(R.id.tvDeepLinkDesc, 19);
        sViewsWithIds.put(R.id.tvDisableDeepLink, 20);
        sViewsWithIds.put(R.id.editGroupViewBreakLine2, 21);
        sViewsWithIds.put(R.id.tvCopyDeepLink, 22);
        sViewsWithIds.put(R.id.tvEditGroupOtherFeatures, 23);
        sViewsWithIds.put(R.id.tvChangeOwner, 24);
        sViewsWithIds.put(R.id.editGroupViewBreakLine4, 25);
        sViewsWithIds.put(R.id.tvMoveMember, 26);
        sViewsWithIds.put(R.id.editGroupViewBreakLine3, 27);
        sViewsWithIds.put(R.id.tvListGroupAdmin, 28);
        sViewsWithIds.put(R.id.editGroupViewBreakLine6, 29);
        sViewsWithIds.put(R.id.tvBlockList, 30);
        sViewsWithIds.put(R.id.editGroupViewBreakLine5, 31);
        sViewsWithIds.put(R.id.tvDeleteChannel, 32);
    }

    public FragmentEditGroupInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the bindings array length, one slot for each index 0 through 32 that the
        // constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentEditGroupInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which leaves onFieldChange nothing to
        // watch; each cast takes a view from its slot in the order the parent constructor lists
        // its fields, not in slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[29]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[10]
            );
        // Clears the binding tags on the five bound views after mapBindings has used them to find
        // the views.
        this.groupLayoutEditGroup.setTag(null);
        this.imgAvatar.setTag(null);
        this.ivChangeAvatar.setTag(null);
        this.llParent.setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit, so the
        // first pass sets every view and installs the title text watcher.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; it appears in every mask tested in executeBindings
                // (0x9 item, 0xa deep link, 0xc title text), so assigning it alone still refreshes
                // everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any change bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied.
        if (BR.item == variableId) {
            setItem((com.pribelia.lite.entity.ui.NeChatInfo) variable);
        }
        else if (BR.isShowDeepLink == variableId) {
            setIsShowDeepLink((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable com.pribelia.lite.entity.ui.NeChatInfo Item) {
        // The field is written before the lock; the 0x1 bit then makes the next pass reread the
        // avatar, the name and the group from it.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public final void setIsShowDeepLink(boolean IsShowDeepLink) {
        // Bit 0x2 drives only the deep-link group's visibility.
        this.mIsShowDeepLink = IsShowDeepLink;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowDeepLink);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, because the constructor passed 0, so every id returns false
        // and nothing here triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits for the next pass instead of having them wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGetItemGetDisplayAvatar = null;
        java.lang.String javaLangStringGetItemGetDisplayName = null;
        boolean itemNeGroupNull = false;
        boolean javaLangStringGetItemGetDisplayAvatarNull = false;
        java.lang.CharSequence tvTextTitleGetText = null;
        boolean javaLangStringLengthJavaLangStringGetItemGetDisplayNameInt0 = false;
        boolean displayAvatarOrName = false;
        boolean itemNeGroupNullDisplayAvatarOrName = false;
        // Reading the variables once into locals gives every view in this pass the same item and
        // flag.
        com.pribelia.lite.entity.ui.NeChatInfo item = mItem;
        boolean isShowDeepLink = mIsShowDeepLink;

        // 0x9 means the item changed or a full rebind was requested; a null item leaves the avatar
        // and name null and counts as having no group.
        if ((dirtyFlags & 0x9L) != 0) {
                com.pribelia.lite.entity.ui.group.NeGroup itemNeGroup = null;

                if (item != null) {
                    // read item.getGetDisplayAvatar()
                    javaLangStringGetItemGetDisplayAvatar = item.getGetDisplayAvatar();
                    // read item.getGetDisplayName()
                    javaLangStringGetItemGetDisplayName = item.getGetDisplayName();
                    // read item.getNeGroup()
                    itemNeGroup = item.getNeGroup();
                }

                // read (item.getNeGroup()) != (null)
                itemNeGroupNull = (itemNeGroup) != (null);
            if((dirtyFlags & 0x9L) != 0) {
                // Despite its name, itemNeGroupNull is true when the group is present; the local
                // bits 0x20 (has group) and 0x10 (no group) choose the later steps, and only 0x20
                // is read below.
                if(itemNeGroupNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0xc means the title text changed or a full rebind was requested; the text read here
        // becomes the name hint.
        if ((dirtyFlags & 0xcL) != 0) {
                // read tvTextTitle.getText()
                tvTextTitleGetText = this.tvTextTitle.getText();
        }
        // Runs only when there is a group: 0x80 marks an avatar string as present, and 0x40 marks
        // it as absent, so the name length must decide.
        if ((dirtyFlags & 0x20L) != 0) {

                // read (item.getGetDisplayAvatar()) != (null)
                javaLangStringGetItemGetDisplayAvatarNull = (javaLangStringGetItemGetDisplayAvatar) != (null);
            if((dirtyFlags & 0x20L) != 0) {
                if(javaLangStringGetItemGetDisplayAvatarNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // A null display name counts as length 0.
        if ((dirtyFlags & 0x40L) != 0) {

                if (item != null) {
                    // read item.getGetDisplayName()
                    javaLangStringGetItemGetDisplayName = item.getGetDisplayName();
                }

                // read (item.getGetDisplayName().length()) > (0)
                javaLangStringLengthJavaLangStringGetItemGetDisplayNameInt0 = ((javaLangStringGetItemGetDisplayName != null) ? javaLangStringGetItemGetDisplayName.length() : 0) > (0);
        }

        // Example: group present, avatar null, name "Ab" sets 0x20 then 0x40, and the length 2 is
        // above 0, so displayAvatarOrName is true; a present avatar makes it true without checking
        // the name.
        if ((dirtyFlags & 0x20L) != 0) {

                    // read (item.getGetDisplayAvatar()) != (null) ? (true) : ((item.getGetDisplayName().length()) > (0))
                    displayAvatarOrName = javaLangStringGetItemGetDisplayAvatarNull ? true : javaLangStringLengthJavaLangStringGetItemGetDisplayNameInt0;
        }
        // Without a group, 0x20 is never set, so displayAvatarOrName keeps its false default and
        // this value stays false.
        if ((dirtyFlags & 0x9L) != 0) {

                    // the change-avatar button is only shown for a group
                    itemNeGroupNullDisplayAvatarOrName = (itemNeGroupNull) ? displayAvatarOrName : false;
        }
        // 0xa means the deep-link flag changed or a full rebind was requested.
        if ((dirtyFlags & 0xaL) != 0) {
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.groupLayoutEditGroup, isShowDeepLink);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The item-driven views refresh together whenever 0x9 is set, so null values reach
            // these adapters when the item is null.
            ViewExtensionKt.loadImageAvatar(this.imgAvatar, javaLangStringGetItemGetDisplayAvatar, javaLangStringGetItemGetDisplayName, null, false, null, null, false, false, null);
            com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.ivChangeAvatar, itemNeGroupNullDisplayAvatarOrName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, javaLangStringGetItemGetDisplayName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full rebind, so the listener is attached once per invalidateAll
            // rather than on every title or item change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTextTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTextTitleTextChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The name field's hint mirrors the current title text.
            this.txtName.setHint(tvTextTitleGetText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

/**
 * Fires when the title view's text changes; setting 0x4 makes the next pass reread the title and
 * reapply the hint, and it locks on the outer binding because mDirtyFlags belongs to that binding.
 */
private androidx.databinding.InverseBindingListener tvTextTitleTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // title text changed: rebind the name hint
            synchronized(FragmentEditGroupInfoBindingImpl.this) {
                mDirtyFlags |= 0x4L;
            }
            requestRebind();
        }
    };
}
