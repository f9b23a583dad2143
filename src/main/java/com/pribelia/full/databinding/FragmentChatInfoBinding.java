/*
 * Exposes fifty views of an inflated tree as public final fields and declares five bindable
 * values: a NeChatInfo item, two nullable Boolean flags and two strings. The views arrive as
 * constructor arguments that are already found, and the constructor only stores them. A concrete
 * subclass must implement the four abstract setters. The getters read the protected fields
 * directly, so they return whatever the subclass last stored, and nothing in this class changes
 * any view.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.lite.entity.ui.NeChatInfo;

public abstract class FragmentChatInfoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flGallery;

    /**
     * Each of the ten Flow fields is a ConstraintLayout helper that arranges the views it
     * references in a row or a wrapping chain without drawing anything itself.
     */
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowCall;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowCallLogs;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowChangeBackground;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowCreateGroupOrAddMember;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowCreateQrCode;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowNotification;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowPhoneNumberInfo;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowSearchMessage;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowShareContactOrGroup;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowStartSecretChatOrNormal;

    /**
     * Each of the six Group fields is a ConstraintLayout helper that applies its own visibility to
     * every view it references, so one setVisibility call shows or hides a whole block of views
     * together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupChannelFollowers;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupChannelLeaderOrAdmin;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupLeaderOrAdmin;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupMember;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupOneByOne;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupUnknownFriend;

    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;

    /**
     * The image views from here to ivStartSecretChatOrNormal get no listener in this class; any
     * click handling is attached by code that holds the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVideoCall;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgVoiceCall;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivChangeBackground;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCreateGroupOrAddMember;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCreateQrCode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNotification;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSearchMessage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShareContactOrGroup;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivStartChat;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivStartSecretChatOrNormal;

    /**
     * A NestedScrollView hosts one direct child and takes part in nested scrolling with scrolling
     * children such as RecyclerView.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;

    /**
     * Neither list gets an adapter or a layout manager in this class.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvCallLogs;

    @NonNull
    public final com.pribelia.full.widget.swipe_layout.SwipeRecylerView rcvMember;

    @NonNull
    public final com.pribelia.full.widget.toolbar.CoreToolBar toolbar;

    /**
     * None of the fifteen tv-prefixed or two txt-prefixed text views gets text in this class;
     * their contents are set by code that holds the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAddContact;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvChangeBackground;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCreateGroupOrAddMember;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCreateQrCode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvGroupDescription;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLeaveOrBlock;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMemberCount;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNotification;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPhoneNumber;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSearchMessage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShareContactOrGroup;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvStartSecretChatOrNormal;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTimeCall;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvViewAll;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtStatusOrMembers;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTimeAgo;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewContainer;

    @Bindable
    protected NeChatInfo mItem;
    /**
     * Boxed Boolean, so the value can be null as well as true or false; a caller that unboxes the
     * result of getIsBlock must check for null first, or it gets a NullPointerException.
     */
    @Bindable
    protected Boolean mIsBlock;
    /**
     * Same three-state rule as mIsBlock: null, true or false.
     */
    @Bindable
    protected Boolean mIsMute;
    /**
     * Nullable string, null until a subclass stores one.
     */
    @Bindable
    protected String mStrangerText;
    @Bindable
    protected String mPhoneNumber;

    /**
     * Parameters follow the field declaration order, and many neighbours share a type, such as the
     * ten Flow values in a row. Passing two of them swapped still compiles but stores the wrong
     * view in each field. _localFieldCount goes to ViewDataBinding and sets how many observable
     * fields a subclass can watch.
     */
    protected FragmentChatInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flGallery
        , androidx.constraintlayout.helper.widget.Flow flowCall
        , androidx.constraintlayout.helper.widget.Flow flowCallLogs
        , androidx.constraintlayout.helper.widget.Flow flowChangeBackground
        , androidx.constraintlayout.helper.widget.Flow flowCreateGroupOrAddMember
        , androidx.constraintlayout.helper.widget.Flow flowCreateQrCode
        , androidx.constraintlayout.helper.widget.Flow flowNotification
        , androidx.constraintlayout.helper.widget.Flow flowPhoneNumberInfo
        , androidx.constraintlayout.helper.widget.Flow flowSearchMessage
        , androidx.constraintlayout.helper.widget.Flow flowShareContactOrGroup
        , androidx.constraintlayout.helper.widget.Flow flowStartSecretChatOrNormal
        , androidx.constraintlayout.widget.Group groupChannelFollowers
        , androidx.constraintlayout.widget.Group groupChannelLeaderOrAdmin
        , androidx.constraintlayout.widget.Group groupLeaderOrAdmin
        , androidx.constraintlayout.widget.Group groupMember
        , androidx.constraintlayout.widget.Group groupOneByOne
        , androidx.constraintlayout.widget.Group groupUnknownFriend
        , com.pribelia.full.widget.avatar.AvatarView imgAvatar
        , androidx.appcompat.widget.AppCompatImageView imgVideoCall
        , androidx.appcompat.widget.AppCompatImageView imgVoiceCall
        , androidx.appcompat.widget.AppCompatImageView ivChangeBackground
        , androidx.appcompat.widget.AppCompatImageView ivCreateGroupOrAddMember
        , androidx.appcompat.widget.AppCompatImageView ivCreateQrCode
        , androidx.appcompat.widget.AppCompatImageView ivNotification
        , androidx.appcompat.widget.AppCompatImageView ivSearchMessage
        , androidx.appcompat.widget.AppCompatImageView ivShareContactOrGroup
        , androidx.appcompat.widget.AppCompatImageView ivStartChat
        , androidx.appcompat.widget.AppCompatImageView ivStartSecretChatOrNormal
        , androidx.core.widget.NestedScrollView nestedScrollView
        , androidx.recyclerview.widget.RecyclerView rcvCallLogs
        , com.pribelia.full.widget.swipe_layout.SwipeRecylerView rcvMember
        , com.pribelia.full.widget.toolbar.CoreToolBar toolbar
        , androidx.appcompat.widget.AppCompatTextView tvAddContact
        , androidx.appcompat.widget.AppCompatTextView tvChangeBackground
        , androidx.appcompat.widget.AppCompatTextView tvCreateGroupOrAddMember
        , androidx.appcompat.widget.AppCompatTextView tvCreateQrCode
        , androidx.appcompat.widget.AppCompatTextView tvGroupDescription
        , androidx.appcompat.widget.AppCompatTextView tvLeaveOrBlock
        , androidx.appcompat.widget.AppCompatTextView tvMemberCount
        , androidx.appcompat.widget.AppCompatTextView tvName
        , androidx.appcompat.widget.AppCompatTextView tvNotification
        , androidx.appcompat.widget.AppCompatTextView tvPhoneNumber
        , androidx.appcompat.widget.AppCompatTextView tvSearchMessage
        , androidx.appcompat.widget.AppCompatTextView tvShareContactOrGroup
        , androidx.appcompat.widget.AppCompatTextView tvStartSecretChatOrNormal
        , androidx.appcompat.widget.AppCompatTextView tvTimeCall
        , androidx.appcompat.widget.AppCompatTextView tvViewAll
        , androidx.appcompat.widget.AppCompatTextView txtStatusOrMembers
        , androidx.appcompat.widget.AppCompatTextView txtTimeAgo
        , androidx.constraintlayout.widget.ConstraintLayout viewContainer
    ) {
        // Java requires this call first, so ViewDataBinding sets up its root and component before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.flGallery = flGallery;
        this.flowCall = flowCall;
        this.flowCallLogs = flowCallLogs;
        this.flowChangeBackground = flowChangeBackground;
        this.flowCreateGroupOrAddMember = flowCreateGroupOrAddMember;
        this.flowCreateQrCode = flowCreateQrCode;
        this.flowNotification = flowNotification;
        this.flowPhoneNumberInfo = flowPhoneNumberInfo;
        this.flowSearchMessage = flowSearchMessage;
        this.flowShareContactOrGroup = flowShareContactOrGroup;
        this.flowStartSecretChatOrNormal = flowStartSecretChatOrNormal;
        this.groupChannelFollowers = groupChannelFollowers;
        this.groupChannelLeaderOrAdmin = groupChannelLeaderOrAdmin;
        this.groupLeaderOrAdmin = groupLeaderOrAdmin;
        this.groupMember = groupMember;
        this.groupOneByOne = groupOneByOne;
        this.groupUnknownFriend = groupUnknownFriend;
        this.imgAvatar = imgAvatar;
        this.imgVideoCall = imgVideoCall;
        this.imgVoiceCall = imgVoiceCall;
        this.ivChangeBackground = ivChangeBackground;
        this.ivCreateGroupOrAddMember = ivCreateGroupOrAddMember;
        this.ivCreateQrCode = ivCreateQrCode;
        this.ivNotification = ivNotification;
        this.ivSearchMessage = ivSearchMessage;
        this.ivShareContactOrGroup = ivShareContactOrGroup;
        this.ivStartChat = ivStartChat;
        this.ivStartSecretChatOrNormal = ivStartSecretChatOrNormal;
        this.nestedScrollView = nestedScrollView;
        this.rcvCallLogs = rcvCallLogs;
        this.rcvMember = rcvMember;
        this.toolbar = toolbar;
        this.tvAddContact = tvAddContact;
        this.tvChangeBackground = tvChangeBackground;
        this.tvCreateGroupOrAddMember = tvCreateGroupOrAddMember;
        this.tvCreateQrCode = tvCreateQrCode;
        this.tvGroupDescription = tvGroupDescription;
        this.tvLeaveOrBlock = tvLeaveOrBlock;
        this.tvMemberCount = tvMemberCount;
        this.tvName = tvName;
        this.tvNotification = tvNotification;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvSearchMessage = tvSearchMessage;
        this.tvShareContactOrGroup = tvShareContactOrGroup;
        this.tvStartSecretChatOrNormal = tvStartSecretChatOrNormal;
        this.tvTimeCall = tvTimeCall;
        this.tvViewAll = tvViewAll;
        this.txtStatusOrMembers = txtStatusOrMembers;
        this.txtTimeAgo = txtTimeAgo;
        this.viewContainer = viewContainer;
    }

    /**
     * Abstract, so the subclass decides whether storing the item also marks views for rebinding.
     */
    public abstract void setItem(@Nullable NeChatInfo item);

    @Nullable
    public final NeChatInfo getItem() {
        return mItem;
    }

    public abstract void setIsBlock(@Nullable Boolean isBlock);

    @Nullable
    public Boolean getIsBlock() {
        return mIsBlock;
    }

    public abstract void setIsMute(@Nullable Boolean isMute);

    @Nullable
    public Boolean getIsMute() {
        return mIsMute;
    }

    /**
     * Accepts null, which getStrangerText then returns as is if the subclass stores it.
     */
    public abstract void setStrangerText(@Nullable String StrangerText);

    @Nullable
    public String getStrangerText() {
        return mStrangerText;
    }
}
