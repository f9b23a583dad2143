/*
 * Binds the chat info screen: the header avatar and name, a status line, a phone number line, the
 * mute icon and its label, and whether the call, phone and member sections are shown. Five inputs
 * (item, isMute, phoneNumber, strangerText, isBlock) come in through their setters or setVariable.
 * Each input sets its own bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits under the lock, works out values only for the view groups whose inputs
 * changed, and then writes those views. Bit 0x20 means a full refresh; invalidateAll sets it and
 * the constructor calls invalidateAll, so the first pass fills every bound view.
 */
package com.pribelia.full.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.pribelia.full.BR;
import com.pribelia.full.R;

/**
 * The inputs live in the parent binding, and no bound value is observed. Views therefore change
 * only when a variable is set again or when invalidateAll runs.
 */
public final class FragmentChatInfoBindingImpl extends FragmentChatInfoBinding  {

        /**
         * Stays null because this layout pulls in no included layouts whose bindings would need
         * creating.
         */
        @Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Maps each view id to its slot in the array that mapBindings fills; ids take slots 9
            // to 49, while slots 0 to 8 hold views that mapBindings finds by their binding tags
            // instead.
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.toolbar, 9);
            sViewsWithIds.put(R.id.tvGroupDescription, 10);
            sViewsWithIds.put(R.id.nested_scroll_view, 11);
            sViewsWithIds.put(R.id.flowCallLogs, 12);
            sViewsWithIds.put(R.id.tvTimeCall, 13);
            sViewsWithIds.put(R.id.rcvCallLogs, 14);
            sViewsWithIds.put(R.id.tvPhoneNumber, 15);
            sViewsWithIds.put(R.id.ivStartChat, 16);
            sViewsWithIds.put(R.id.imgVoiceCall, 17);
            sViewsWithIds.put(R.id.imgVideoCall, 18);
            sViewsWithIds.put(R.id.flowSearchMessage, 19);
            sViewsWithIds.put(R.id.ivSearchMessage, 20);
            sViewsWithIds.put(R.id.tvSearchMessage, 21);
            sViewsWithIds.put(R.id.flowCreateGroupOrAddMember, 22);
            sViewsWithIds.put(R.id.ivCreateGroupOrAddMember, 23);
            sViewsWithIds.put(R.id.tvCreateGroupOrAddMember, 24);
            sViewsWithIds.put(R.id.flowShareContactOrGroup, 25);
            sViewsWithIds.put(R.id.ivShareContactOrGroup, 26);
            sViewsWithIds.put(R.id.tvShareContactOrGroup, 27);
            sViewsWithIds.put(R.id.flowStartSecretChatOrNormal, 28);
            sViewsWithIds.put(R.id.ivStartSecretChatOrNormal, 29);
            sViewsWithIds.put(R.id.tvStartSecretChatOrNormal, 30);
            sViewsWithIds.put(R.id.flowCreateQrCode, 31);
            sViewsWithIds.put(R.id.ivCreateQrCode, 32);
            sViewsWithIds.put(R.id.tvCreateQrCode, 33);
            sViewsWithIds.put(R.id.flowNotification, 34);
            sViewsWithIds.put(R.id.flowChangeBackground, 35);
            sViewsWithIds.put(R.id.ivChangeBackground, 36);
            sViewsWithIds.put(R.id.tvChangeBackground, 37);
            sViewsWithIds.put(R.id.tvAddContact, 38);
            sViewsWithIds.put(R.id.tvLeaveOrBlock, 39);
            sViewsWithIds.put(R.id.tvMemberCount, 40);
            sViewsWithIds.put(R.id.rcvMember, 41);
            sViewsWithIds.put(R.id.tvViewAll, 42);
            sViewsWithIds.put(R.id.flGallery, 43);
            sViewsWithIds.put(R.id.groupOneByOne, 44);
            sViewsWithIds.put(R.id.groupUnknownFriend, 45);
            sViewsWithIds.put(R.id.groupMember, 46);
            sViewsWithIds.put(R.id.groupLeaderOrAdmin, 47);
            sViewsWithIds.put(R.id.groupChannelLeaderOrAdmin, 48);
            // Slot 49 is the highest index in use, which is why the constructor asks mapBindings
            // for an array of 50 entries.
            sViewsWithIds.put(R.id.groupChannelFollowers, 49);
        }

        /**
         * Holds one bit per input plus bit 0x20 for a full refresh (see the mapping at the end of
         * the class), and is only touched under synchronized(this). The starting value of all ones
         * is replaced by 0x20 when the constructor calls invalidateAll.
         */
        private long mDirtyFlags = -1L;
        public FragmentChatInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
            // mapBindings walks the inflated view tree once and returns the 50 slot array that the
            // private constructor unpacks.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
        }
        private FragmentChatInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The casts must follow the parent constructor's parameter order; a wrong index would
            // throw ClassCastException or attach a view to the wrong field. The 0 registers no
            // observable local fields, which matches onFieldChange always returning false.
            super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[43]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[4]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[12]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[35]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[22]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[31]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[34]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[19]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[25]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[28]
                , (androidx.constraintlayout.widget.Group) bindings[49]
                , (androidx.constraintlayout.widget.Group) bindings[48]
                , (androidx.constraintlayout.widget.Group) bindings[47]
                , (androidx.constraintlayout.widget.Group) bindings[46]
                , (androidx.constraintlayout.widget.Group) bindings[44]
                , (androidx.constraintlayout.widget.Group) bindings[45]
                , (com.pribelia.full.widget.avatar.AvatarView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (com.pribelia.full.widget.swipe_layout.SwipeRecylerView) bindings[41]
                , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                );
            // Clears the binding tags that let mapBindings find slots 0 to 8, so these nine views
            // carry no tag after setup.
            this.flowCall.setTag(null);
            this.flowPhoneNumberInfo.setTag(null);
            this.imgAvatar.setTag(null);
            this.ivNotification.setTag(null);
            this.tvName.setTag(null);
            this.tvNotification.setTag(null);
            this.txtStatusOrMembers.setTag(null);
            this.txtTimeAgo.setTag(null);
            this.viewContainer.setTag(null);
            // Links the root view to this binding so the binding can later be looked up from the
            // view.
            setRootTag(root);
            // Has to run last, after every view field is assigned, because it schedules
            // executeBindings, which reads those fields.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // One bit is enough for a full refresh: every mask that executeBindings checks
                    // on the snapshot includes 0x20, and the branch bits are derived during the
                    // pass itself.
                    mDirtyFlags = 0x20L;
            }
            // Schedules a binding pass instead of running executeBindings on the spot, so several
            // setter calls in a row lead to a single pass.
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any bit left over means a pass is still due; executeBindings resets the word to
                // zero.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Dispatches on the BR id and returns false for ids this layout does not use. A value of
         * the wrong type throws ClassCastException at the cast.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
                if (BR.item == variableId) {
                    setItem((com.pribelia.lite.entity.ui.NeChatInfo) variable);
                }
                else if (BR.isMute == variableId) {
                    setIsMute((java.lang.Boolean) variable);
                }
                else if (BR.phoneNumber == variableId) {
                    // There is no phoneNumber setter, so this branch does the same steps as the
                    // others inline: store the value, set bit 0x4, notify listeners and request a
                    // rebind.
                    this.mPhoneNumber = (java.lang.String) variable;
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    notifyPropertyChanged(BR.phoneNumber);
                    super.requestRebind();
                }
                else if (BR.strangerText == variableId) {
                    setStrangerText((java.lang.String) variable);
                }
                else if (BR.isBlock == variableId) {
                    setIsBlock((java.lang.Boolean) variable);
                }
                else {
                    variableSet = false;
                }
            return variableSet;
        }

        @Override
        public void setItem(@Nullable com.pribelia.lite.entity.ui.NeChatInfo Item) {
            // Bit 0x1 feeds every item-dependent view: avatar, name, group-based visibility, and
            // the fallback texts for the status and phone lines.
            this.mItem = Item;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.item);
            super.requestRebind();
        }
        @Override
        public void setIsMute(@Nullable java.lang.Boolean IsMute) {
            // Bit 0x2 only affects the notification icon and its label.
            this.mIsMute = IsMute;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.isMute);
            super.requestRebind();
        }
        @Override
        public void setStrangerText(@Nullable java.lang.String StrangerText) {
            // Bit 0x8 only affects txtStatusOrMembers.
            this.mStrangerText = StrangerText;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.strangerText);
            super.requestRebind();
        }
        @Override
        public void setIsBlock(@Nullable java.lang.Boolean IsBlock) {
            // Bit 0x10 only affects whether flowCall is visible, and only while the item is not a
            // group.
            this.mIsBlock = IsBlock;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(BR.isBlock);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are registered, so there is never a field change to react to.
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // The snapshot and the reset happen together under the lock, so a setter that runs
            // during the pass sets a fresh bit for the next pass instead of losing it.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Each input is copied into a local once, so every view in a single pass sees the same
            // values even if a setter runs meanwhile.
            com.pribelia.lite.entity.ui.NeChatInfo item = mItem;
            boolean itemIsGroup = false;
            java.lang.String itemGetDisplayAvatar = null;
            java.lang.String itemGetDisplayName = null;
            java.lang.Boolean isMute = mIsMute;
            Drawable ivNotificationAndroidDrawableIcTurnOffNotfiIvNotificationAndroidDrawableIcUnmute = null;
            java.lang.String tvNotificationAndroidStringTurnOnNotificationTvNotificationAndroidStringTurnOffNotification = null;
            java.lang.String phoneNumber = mPhoneNumber;
            int lengthPhoneNumber = 0;
            java.lang.String strangerText = mStrangerText;
            int lengthStrangerText = 0;
            java.lang.String itemGetPhoneNumber = null;
            java.lang.String itemGetTotalMemberAndStatusOnline = null;
            java.lang.Boolean isBlock = mIsBlock;
            boolean propertyGroupViewItemIsGroup = false;
            boolean propertyGroupViewIsBlockIsBlock = false;
            boolean flowCallVisible = false;

            // Mask 0x31 covers item, isBlock and a full refresh. Whether the item is a group is
            // needed both for flowCall and for the 0x21 views further down.
            if ((dirtyFlags & 0x31L) != 0) {
                if ((dirtyFlags & 0x21L) != 0) {
                    // With a null item, the avatar and name stay null and the item counts as a
                    // non-group below.
                    if (item != null) {
                        // read item.getGetDisplayAvatar()
                        itemGetDisplayAvatar = item.getGetDisplayAvatar();
                        // read item.getGetDisplayName()
                        itemGetDisplayName = item.getGetDisplayName();
                    }
                }


                // read item.isGroup()
                itemIsGroup = (item != null) ? item.isGroup() : false;
                // read !item.isGroup()
                propertyGroupViewItemIsGroup = !itemIsGroup;
            // Picks the live branch of the flowCall expression. A non-group item sets 0x8000, so
            // isBlock is read further down; a group sets 0x4000 and isBlock is never read.
            if((dirtyFlags & 0x31L) != 0) {
                if(propertyGroupViewItemIsGroup) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            }

            if ((dirtyFlags & 0x22L) != 0) {

                    // read Boolean.valueOf(isMute)
                    boolean IsMuteBooleanValueOfIsMute = androidx.databinding.ViewDataBinding.safeUnbox(isMute);
                // safeUnbox turns a null isMute into false. Example: null gives the ic_unmute
                // drawable and the turn_off_notification text, while Boolean.TRUE gives
                // ic_turn_off_notfi and turn_on_notification.
                if((dirtyFlags & 0x22L) != 0) {
                    if(IsMuteBooleanValueOfIsMute) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read Boolean.valueOf(isMute) ? @drawable/ic_turn_off_notfi : @drawable/ic_unmute
                    ivNotificationAndroidDrawableIcTurnOffNotfiIvNotificationAndroidDrawableIcUnmute = IsMuteBooleanValueOfIsMute ? AppCompatResources.getDrawable(ivNotification.getContext(), R.drawable.ic_turn_off_notfi) : AppCompatResources.getDrawable(ivNotification.getContext(), R.drawable.ic_unmute);
                    // read Boolean.valueOf(isMute) ? @string/turn_on_notification : @string/turn_off_notification
                    tvNotificationAndroidStringTurnOnNotificationTvNotificationAndroidStringTurnOffNotification = IsMuteBooleanValueOfIsMute ? tvNotification.getResources().getString(R.string.turn_on_notification) : tvNotification.getResources().getString(R.string.turn_off_notification);
            }

            // Mask 0x25 covers phoneNumber, item and a full refresh. Null and an empty string both
            // give a length of 0.
            if ((dirtyFlags & 0x25L) != 0) {

                    // read phoneNumber.length()
                    lengthPhoneNumber = (phoneNumber != null) ? phoneNumber.length() : 0;

                    // read phoneNumber.length() > 0
                    boolean javaLangStringLengthLengthPhoneNumberGt0 = lengthPhoneNumber > 0;
                if((dirtyFlags & 0x25L) != 0) {
                    // Example: a phoneNumber of "" sets 0x1000, so item.getPhoneNumber() is read
                    // below; a non-empty value sets 0x2000 and the item is not asked.
                    if(javaLangStringLengthLengthPhoneNumberGt0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }

            // Mask 0x29 covers strangerText, item and a full refresh. A null or empty strangerText
            // sets 0x40, which calls for the item's member and online text.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read strangerText.length()
                    lengthStrangerText = (strangerText != null) ? strangerText.length() : 0;

                    // read strangerText.length() > 0
                    boolean javaLangStringLengthLengthStrangerTextGt0 = lengthStrangerText > 0;
                if((dirtyFlags & 0x29L) != 0) {
                    if(javaLangStringLengthLengthStrangerTextGt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }

            // Each item getter is called only when its matching empty-override bit (0x40 or
            // 0x1000) is set, so the item is not queried while an override string is present. A
            // null item gives null.
            if ((dirtyFlags & 0x1040L) != 0) {

                    // read item.getGetTotalMemberAndStatusOnline()
                    itemGetTotalMemberAndStatusOnline = ((dirtyFlags & 0x40L) != 0 && item != null) ? item.getGetTotalMemberAndStatusOnline() : null;
                    // read item.getPhoneNumber()
                    itemGetPhoneNumber = ((dirtyFlags & 0x1000L) != 0 && item != null) ? item.getPhoneNumber() : null;
            }

            // Only reached for non-group items. A null isBlock unboxes to false, so the call row
            // counts as not blocked.
            if ((dirtyFlags & 0x8000L) != 0) {
                // read !isBlock
                propertyGroupViewIsBlockIsBlock = !androidx.databinding.ViewDataBinding.safeUnbox(isBlock);
            }

            // The strangerText local is reused to hold the final text. Example: "abc" is shown as
            // it is, while null or "" gives way to itemGetTotalMemberAndStatusOnline.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read strangerText.length() > 0 ? strangerText : item.getGetTotalMemberAndStatusOnline()
                    strangerText = (lengthStrangerText > 0) ? strangerText : itemGetTotalMemberAndStatusOnline;
            }
            // The phoneNumber local is reused in the same way: a non-empty value wins, otherwise
            // the item's phone number is used, and that is null if the item is null.
            if ((dirtyFlags & 0x25L) != 0) {

                    // read phoneNumber.length() > 0 ? phoneNumber : item.getPhoneNumber()
                    phoneNumber = (lengthPhoneNumber > 0) ? phoneNumber : itemGetPhoneNumber;
            }

            // Example: a non-group item with isBlock null or FALSE gives true; the same item with
            // isBlock TRUE gives false; a group always gives false.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read !item.isGroup() ? !isBlock : false
                    flowCallVisible = (propertyGroupViewItemIsGroup) ? propertyGroupViewIsBlockIsBlock : false;
            }
            if ((dirtyFlags & 0x31L) != 0) {

                com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.flowCall, flowCallVisible);
            }
            if ((dirtyFlags & 0x21L) != 0) {

                // The phone info row is shown for non-group items, and that includes a null item.
                com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.flowPhoneNumberInfo, propertyGroupViewItemIsGroup);
                // The member preview belongs to a group or channel, whoever looks at it.
                com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.tvMemberCount, itemIsGroup);
                com.pribelia.base.chat.binding.BindingAdaptersKt.setVisibleOrGone(this.rcvMember, itemIsGroup);
                // Both the display avatar and the display name are passed in, and both are null
                // when the item is null.
                ViewExtensionKt.loadImageAvatar(this.imgAvatar, itemGetDisplayAvatar, itemGetDisplayName, null, false, null, null, false, false, null);
                BindingAdaptersKt.setTextView(this.tvName, itemGetDisplayName);
            }
            if ((dirtyFlags & 0x22L) != 0) {

                // The drawable and the label were both chosen from the same unboxed isMute, so the
                // icon and the text always agree.
                this.ivNotification.setImageDrawable(ivNotificationAndroidDrawableIcTurnOffNotfiIvNotificationAndroidDrawableIcUnmute);
                BindingAdaptersKt.setTextView(this.tvNotification, tvNotificationAndroidStringTurnOnNotificationTvNotificationAndroidStringTurnOffNotification);
            }
            if ((dirtyFlags & 0x29L) != 0) {

                // Receives the override text if it is non-empty, otherwise the item's member and
                // online text.
                BindingAdaptersKt.setTextView(this.txtStatusOrMembers, strangerText);
            }
            if ((dirtyFlags & 0x25L) != 0) {

                // txtTimeAgo receives the resolved phone number text, and nothing else is written
                // to it here.
                BindingAdaptersKt.setTextView(this.txtTimeAgo, phoneNumber);
            }
        }
        /* flag mapping
            flag 0 (0x1L): item
            flag 1 (0x2L): isMute
            flag 2 (0x4L): phoneNumber
            flag 3 (0x8L): strangerText
            flag 4 (0x10L): isBlock
            flag 5 (0x20L): null
            flag 6 (0x40L): strangerText.length() > 0 ? strangerText : item.getGetTotalMemberAndStatusOnline()
            flag 7 (0x80L): strangerText.length() > 0 ? strangerText : item.getGetTotalMemberAndStatusOnline()
            flag 8 (0x100L): Boolean.valueOf(isMute) ? @drawable/ic_turn_off_notfi : @drawable/ic_unmute
            flag 9 (0x200L): Boolean.valueOf(isMute) ? @drawable/ic_turn_off_notfi : @drawable/ic_unmute
            flag 10 (0x400L): Boolean.valueOf(isMute) ? @string/turn_on_notification : @string/turn_off_notification
            flag 11 (0x800L): Boolean.valueOf(isMute) ? @string/turn_on_notification : @string/turn_off_notification
            flag 12 (0x1000L): phoneNumber.length() > 0 ? phoneNumber : item.getPhoneNumber()
            flag 13 (0x2000L): phoneNumber.length() > 0 ? phoneNumber : item.getPhoneNumber()
            flag 14 (0x4000L): !item.isGroup() ? !isBlock : false
            flag 15 (0x8000L): !item.isGroup() ? !isBlock : false
        flag mapping end*/
}
