/*
 * Binds a receiver-side location message row. The message, receiver colour, pin flag, position and
 * isSingle flag feed the avatar, sender name, time, pin icon and separator. Setters and
 * setVariable mark bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears
 * those bits, reads only the message fields that a changed bit needs, and then refreshes the
 * matching views. The avatar colour is picked on each pass: receiverColor when isSingle is true,
 * otherwise the owner's colorInGroup.
 */
package com.pribelia.full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pribelia.full.BR;
import com.pribelia.full.R;
import com.pribelia.full.define.MessagePosition;
import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.message.NeMessage;
import com.pribelia.lite.entity.ui.user.NeUser;

public final class RowMessageLocationReceiverBindingImpl extends RowMessageLocationReceiverBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 6 to 8 hold views that executeBindings never touches, and slots 0 to 5 are the tagged
    // views bound below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_image, 6);
    sViewsWithIds.put(R.id.progressBar, 7);
    sViewsWithIds.put(R.id.ivPhoto, 8);
  }

  // views
  @NonNull
  private final LinearLayoutCompat mboundView0;

  /**
   * Unnamed text view in slot 2 that shows the owner's display name in the owner's group colour.
   */
  @NonNull
  private final AppCompatTextView mboundView2;

  /**
   * Starts as all ones, but the constructor's invalidateAll replaces it with 0x20.
   */
  private long mDirtyFlags = -1L;

  public RowMessageLocationReceiverBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RowMessageLocationReceiverBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[6], (AppCompatImageView) bindings[3], (AvatarView) bindings[4], (AppCompatImageView) bindings[8], (CircularProgressIndicator) bindings[7], (AppCompatTextView) bindings[5], (View) bindings[1]);
    this.imgSortPinMessage.setTag(null);
    this.ivAvatarReceiver.setTag(null);
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvReceiverTime.setTag(null);
    this.vSeparator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x20 is in every mask tested below (0x3b, 0x21, 0x24, 0x28, 0x38), so it forces a
        // full refresh.
        mDirtyFlags = 0x20L;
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
      if (BR.item == variableId) {
        setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
      }
      else if (BR.receiverColor == variableId) {
        // The base class has no abstract setters for receiverColor, messagePosition or isSingle,
        // so they are stored inline with bits 0x2, 0x8 and 0x10.
        this.mReceiverColor = (java.lang.Integer) variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.receiverColor);
        super.requestRebind();
      }
      else if (BR.isPinMessage == variableId) {
        setIsPinMessage((java.lang.Boolean) variable);
      }
      else if (BR.messagePosition == variableId) {
        this.mMessagePosition = (com.pribelia.full.define.MessagePosition) variable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.messagePosition);
        super.requestRebind();
      }
      else if (BR.isSingle == variableId) {
        this.mIsSingle = (java.lang.Boolean) variable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isSingle);
        super.requestRebind();
      }
      else {
        // An unknown id leaves every field unchanged and returns false.
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable NeMessage Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setIsPinMessage(@Nullable Boolean IsPinMessage) {
    this.mIsPinMessage = IsPinMessage;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isPinMessage);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // A setter that runs after this locked swap re-marks its bit, so its change is picked up by
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    NeMessage item = mItem;
    Integer receiverColor = mReceiverColor;
    Boolean isPinMessage = mIsPinMessage;
    MessagePosition messagePosition = mMessagePosition;
    Boolean isSingle = mIsSingle;
    // item.owner
    NeUser itemOwner = null;
    // item.createAt
    long itemCreateAt = 0L;
    // safeUnbox(isSingle)
    boolean isSingle1 = false;
    // item.owner.colorInGroup
    Integer itemOwnerColorInGroup = null;
    // safeUnbox(item.owner.colorInGroup)
    int itemOwnerColorInGroupSafeUnbox = 0;
    // item.owner.getDisplayName
    String itemOwnerGetDisplayName = null;
    // item.owner.getDisplayAvatar
    String itemOwnerGetDisplayAvatar = null;
    // safeUnbox(isPinMessage)
    boolean isPinMessage1 = false;
    // isSingle ? receiverColor : item.owner.colorInGroup
    Integer avatarColor = null;

    // Mask 0x3b (item, receiverColor, messagePosition, isSingle, full) guards everything the
    // avatar needs. Masks 0x21, 0x28 and 0x38 are subsets of it, so the owner and isSingle1 are
    // computed before any block that uses them.
    if ((dirtyFlags & 0x3bL) != 0L) {
      if ((dirtyFlags & 0x21L) != 0L) {
        if (item != null) {
          // read item.createAt
          itemCreateAt = item.getCreateAt();
        }
      }
      // A null item leaves the owner, display name, avatar and colour all null.
      if (item != null) {
        // read item.owner
        itemOwner = item.getOwner();
      }
      // read safeUnbox(isSingle)
      isSingle1 = ViewDataBinding.safeUnbox(isSingle);
      if ((dirtyFlags & 0x3bL) != 0L) {
        // Records the branch in the local dirtyFlags only. For example, if only receiverColor
        // changes and isSingle is false, 0x2 becomes 0x42, colorInGroup is read below, and the
        // avatar gets the owner's colour rather than receiverColor.
        if (isSingle1) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      // Only on an item change or a full refresh is the colour also unboxed for the name text,
      // where a null colour becomes 0.
      if ((dirtyFlags & 0x21L) != 0L) {
        if (itemOwner != null) {
          // read item.owner.colorInGroup
          itemOwnerColorInGroup = itemOwner.getColorInGroup();
        }
        // read safeUnbox(item.owner.colorInGroup)
        itemOwnerColorInGroupSafeUnbox = ViewDataBinding.safeUnbox(itemOwnerColorInGroup);
      }
      if (itemOwner != null) {
        // read item.owner.getDisplayName
        itemOwnerGetDisplayName = itemOwner.getGetDisplayName();
        // read item.owner.getDisplayAvatar
        itemOwnerGetDisplayAvatar = itemOwner.getGetDisplayAvatar();
      }
    }
    if ((dirtyFlags & 0x24L) != 0L) {
      // read safeUnbox(isPinMessage)
      isPinMessage1 = ViewDataBinding.safeUnbox(isPinMessage);
    }
    if ((dirtyFlags & 0x40L) != 0L) {
      if (itemOwner != null) {
        // read item.owner.colorInGroup
        itemOwnerColorInGroup = itemOwner.getColorInGroup();
      }
    }
    if ((dirtyFlags & 0x3bL) != 0L) {
      // Null when isSingle is true and receiverColor is unset, or when isSingle is false and the
      // owner or its colour is missing.
      avatarColor = isSingle1 ? receiverColor : itemOwnerColorInGroup;
    }
    if ((dirtyFlags & 0x24L) != 0L) {
      MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessage1);
    }
    if ((dirtyFlags & 0x3bL) != 0L) {
      // Redrawn whenever item, receiverColor, messagePosition or isSingle changes, since the
      // avatar image, name and colour all come from them.
      ViewExtensionKt.loadImageAvatar(this.ivAvatarReceiver, itemOwnerGetDisplayAvatar, itemOwnerGetDisplayName, null, false, avatarColor, messagePosition, false, false, null);
    }
    if ((dirtyFlags & 0x21L) != 0L) {
      BindingAdaptersKt.setTextView(this.mboundView2, itemOwnerGetDisplayName);
      ViewExtensionKt.receiverNameColor(this.mboundView2, itemOwnerColorInGroupSafeUnbox);
      MessageBindingKt.setTime(this.tvReceiverTime, itemCreateAt);
    }
    // showName needs isSingle1 and messagePosition, and because mask 0x38 lies inside 0x3b,
    // isSingle1 has already been unboxed.
    if ((dirtyFlags & 0x38L) != 0L) {
      MessageBindingKt.showName(this.mboundView2, isSingle1, messagePosition);
    }
    if ((dirtyFlags & 0x28L) != 0L) {
      // This layout passes false as the third senderTimeStatus argument, where the sender layouts
      // pass privacySeenEnabled.
      MessageBindingKt.senderTimeStatus(this.tvReceiverTime, messagePosition, false);
      MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): receiverColor
      flag 2 (0x4L): isPinMessage
      flag 3 (0x8L): messagePosition
      flag 4 (0x10L): isSingle
      flag 5 (0x20L): null
      flag 6 (0x40L): !isSingle
      flag 7 (0x80L): isSingle
    flag mapping end*/
}
