/*
 * Declares typed references to every view of the group info editing layout and two bindable
 * values: the chat info item and whether the deep link section is shown. The constructor only
 * stores the views it is handed; a concrete subclass resolves them, implements both setters and
 * decides how a new value reaches the views. The getters return the last stored values, so item is
 * null and the deep link flag is false until the setters run.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Group / channel info editing screen: avatar, name, description, invite link and the admin actions.
 */
public abstract class FragmentEditGroupInfoBinding extends ViewDataBinding {

    /**
     * All view fields are public and final, set once in the constructor; NonNull is only an
     * annotation, and the constructor does not check for null.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctlGroupAction;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctlHeader;
    /**
     * Five plain View divider fields of identical type; their order in the constructor is the only
     * thing keeping each assigned to the right one.
     */
    @NonNull
    public final android.view.View editGroupViewBreakLine2;
    @NonNull
    public final android.view.View editGroupViewBreakLine3;
    @NonNull
    public final android.view.View editGroupViewBreakLine4;
    @NonNull
    public final android.view.View editGroupViewBreakLine5;
    @NonNull
    public final android.view.View editGroupViewBreakLine6;
    /**
     * The two editable inputs, edtDescription here and txtName further down, share
     * AppCompatEditText, so mixing up their constructor arguments would compile and go unnoticed
     * until runtime.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtDescription;
    /**
     * A ConstraintLayout Group applies visibility and elevation to all the views it references at
     * once, so toggling this one affects several views together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupLayoutEditGroup;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgClearName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivChangeAvatar;
    @NonNull
    public final android.widget.RelativeLayout llDescription;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llParent;
    @NonNull
    public final android.widget.ProgressBar prgUploadAva;
    @NonNull
    public final com.pribelia.full.widget.toolbar.CoreToolBar toolbarInfo;
    /**
     * Fourteen AppCompatTextView fields, from tvBlockList to tvTextTitle, share one type, so the
     * constructor's parameter order alone decides which text view each field gets.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBlockList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvChangeOwner;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCopyDeepLink;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDeepLinkDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDeepLinkLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDeepLinkUrl;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDeleteChannel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDeleteContact;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDescriptionCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDisableDeepLink;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEditGroupOtherFeatures;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvListGroupAdmin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMoveMember;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTextTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText txtName;
    @NonNull
    public final android.view.View viewDelete;
    @NonNull
    public final android.view.View viewName;
    /**
     * Nullable chat info object; null until setItem is called with a value.
     */
    @Bindable
    protected com.pribelia.lite.entity.ui.NeChatInfo mItem;
    /**
     * Primitive flag, so it defaults to false rather than null.
     */
    @Bindable
    protected boolean mIsShowDeepLink;

    /**
     * Parameters are ordered alphabetically by field name, matching the field declarations; a
     * subclass must pass its resolved views in exactly this order.
     */
    protected FragmentEditGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout ctlGroupAction
        , androidx.constraintlayout.widget.ConstraintLayout ctlHeader
        , android.view.View editGroupViewBreakLine2
        , android.view.View editGroupViewBreakLine3
        , android.view.View editGroupViewBreakLine4
        , android.view.View editGroupViewBreakLine5
        , android.view.View editGroupViewBreakLine6
        , androidx.appcompat.widget.AppCompatEditText edtDescription
        , androidx.constraintlayout.widget.Group groupLayoutEditGroup
        , com.pribelia.full.widget.avatar.AvatarView imgAvatar
        , androidx.appcompat.widget.AppCompatImageView imgClearName
        , androidx.appcompat.widget.AppCompatImageView ivChangeAvatar
        , android.widget.RelativeLayout llDescription
        , androidx.appcompat.widget.LinearLayoutCompat llParent
        , android.widget.ProgressBar prgUploadAva
        , com.pribelia.full.widget.toolbar.CoreToolBar toolbarInfo
        , androidx.appcompat.widget.AppCompatTextView tvBlockList
        , androidx.appcompat.widget.AppCompatTextView tvChangeOwner
        , androidx.appcompat.widget.AppCompatTextView tvCopyDeepLink
        , androidx.appcompat.widget.AppCompatTextView tvDeepLinkDesc
        , androidx.appcompat.widget.AppCompatTextView tvDeepLinkLabel
        , androidx.appcompat.widget.AppCompatTextView tvDeepLinkUrl
        , androidx.appcompat.widget.AppCompatTextView tvDeleteChannel
        , androidx.appcompat.widget.AppCompatTextView tvDeleteContact
        , androidx.appcompat.widget.AppCompatTextView tvDescriptionCount
        , androidx.appcompat.widget.AppCompatTextView tvDisableDeepLink
        , androidx.appcompat.widget.AppCompatTextView tvEditGroupOtherFeatures
        , androidx.appcompat.widget.AppCompatTextView tvListGroupAdmin
        , androidx.appcompat.widget.AppCompatTextView tvMoveMember
        , androidx.appcompat.widget.AppCompatTextView tvTextTitle
        , androidx.appcompat.widget.AppCompatEditText txtName
        , android.view.View viewDelete
        , android.view.View viewName
    ) {
        // Passes the local field count on so the base class can size its change-tracking slots
        // before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlGroupAction = ctlGroupAction;
        this.ctlHeader = ctlHeader;
        this.editGroupViewBreakLine2 = editGroupViewBreakLine2;
        this.editGroupViewBreakLine3 = editGroupViewBreakLine3;
        this.editGroupViewBreakLine4 = editGroupViewBreakLine4;
        this.editGroupViewBreakLine5 = editGroupViewBreakLine5;
        this.editGroupViewBreakLine6 = editGroupViewBreakLine6;
        this.edtDescription = edtDescription;
        this.groupLayoutEditGroup = groupLayoutEditGroup;
        this.imgAvatar = imgAvatar;
        this.imgClearName = imgClearName;
        this.ivChangeAvatar = ivChangeAvatar;
        this.llDescription = llDescription;
        this.llParent = llParent;
        this.prgUploadAva = prgUploadAva;
        this.toolbarInfo = toolbarInfo;
        this.tvBlockList = tvBlockList;
        this.tvChangeOwner = tvChangeOwner;
        this.tvCopyDeepLink = tvCopyDeepLink;
        this.tvDeepLinkDesc = tvDeepLinkDesc;
        this.tvDeepLinkLabel = tvDeepLinkLabel;
        this.tvDeepLinkUrl = tvDeepLinkUrl;
        this.tvDeleteChannel = tvDeleteChannel;
        this.tvDeleteContact = tvDeleteContact;
        this.tvDescriptionCount = tvDescriptionCount;
        this.tvDisableDeepLink = tvDisableDeepLink;
        this.tvEditGroupOtherFeatures = tvEditGroupOtherFeatures;
        this.tvListGroupAdmin = tvListGroupAdmin;
        this.tvMoveMember = tvMoveMember;
        this.tvTextTitle = tvTextTitle;
        this.txtName = txtName;
        this.viewDelete = viewDelete;
        this.viewName = viewName;
    }

    /**
     * The subclass supplies the body; this class only reads mItem back.
     */
    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.NeChatInfo item);

    @Nullable
    public com.pribelia.lite.entity.ui.NeChatInfo getItem() {
        return mItem;
    }

    /**
     * Takes a primitive, so null cannot be set; the subclass supplies the body.
     */
    public abstract void setIsShowDeepLink(boolean isShowDeepLink);

    public boolean getIsShowDeepLink() {
        return mIsShowDeepLink;
    }
}
