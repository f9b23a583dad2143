/*
 * Binds a received sticker message row. Each setter stores its value, sets one dirty bit and asks
 * for a rebind. executeBindings later takes and clears all bits under a lock, then pushes values
 * into the views through binding adapter functions. Bits 0x1 to 0x10 stand for item, receiver
 * colour, pin flag, position and single flag, and 0x20 stands for a full refresh. Bits 0x40 to
 * 0x200 are set only on the local copy inside executeBindings, to record which branch a derived
 * value took. Each view is updated only when a bit its inputs depend on is set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowMessageStickerReceiverBindingImpl extends RowMessageStickerReceiverBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// ctlSticker and lavSticker carry ids but no bound value, so they get fixed slots 7 and 8
		// in the nine-slot array that mapBindings fills.
		sViewsWithIds.put(R.id.ctlSticker, 7);
		sViewsWithIds.put(R.id.lavSticker, 8);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public RowMessageStickerReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	private RowMessageStickerReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
			, (com.pribelia.full.widget.avatar.AvatarView) bindings[6]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[4]
			, (com.airbnb.lottie.LottieAnimationView) bindings[8]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
			, (android.view.View) bindings[1]
			);
		// The bound views were located through their tags during mapping. Those tags are reset
		// once the references are held, and setRootTag ties this binding to the root view.
		this.appCompatTextView.setTag(null);
		this.imgSortPinMessage.setTag(null);
		this.ivAvatarReceiver.setTag(null);
		this.ivSticker.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvReceiverTime.setTag(null);
		this.vSeparator.setTag(null);
		setRootTag(root);
		// This replaces the all-ones starting value of mDirtyFlags with 0x20, which falls in every
		// mask, so the first executeBindings refreshes all views.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Stays true from any setter or invalidateAll until executeBindings copies the flags
			// and zeroes them.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Returns false for ids this layout does not declare. For a known id the value must have
		// the matching type, or the cast throws ClassCastException.
		boolean variableSet = true;
		if (BR.item == variableId) {
			setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
		}
		else if (BR.receiverColor == variableId) {
			setReceiverColor((java.lang.Integer) variable);
		}
		else if (BR.isPinMessage == variableId) {
			setIsPinMessage((java.lang.Boolean) variable);
		}
		else if (BR.messagePosition == variableId) {
			setMessagePosition((com.pribelia.full.define.MessagePosition) variable);
		}
		else if (BR.isSingle == variableId) {
			setIsSingle((java.lang.Boolean) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
		this.mItem = Item;
		synchronized(this) {
			// OR-ing keeps bits from earlier setters that are still unbound, so several changes
			// before a frame collapse into one executeBindings pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}
	@Override
	public void setReceiverColor(@Nullable java.lang.Integer ReceiverColor) {
		this.mReceiverColor = ReceiverColor;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.receiverColor);
		super.requestRebind();
	}
	@Override
	public void setIsPinMessage(@Nullable java.lang.Boolean IsPinMessage) {
		this.mIsPinMessage = IsPinMessage;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.isPinMessage);
		super.requestRebind();
	}
	@Override
	public void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition) {
		this.mMessagePosition = MessagePosition;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.messagePosition);
		super.requestRebind();
	}
	@Override
	public void setIsSingle(@Nullable java.lang.Boolean IsSingle) {
		this.mIsSingle = IsSingle;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.isSingle);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observable fields are watched and this never triggers
		// a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and zeroed under the lock, so a setter called while the views
			// update marks a fresh pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
		java.lang.Integer receiverColor = mReceiverColor;
		java.lang.Boolean isPinMessage = mIsPinMessage;
		com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
		java.lang.Boolean isSingle = mIsSingle;
		long itemCreateAt = 0;
		com.pribelia.lite.entity.ui.user.NeUser owner = null;
		boolean isSingleUnboxed = false;
		java.lang.Integer colorInGroup = null;
		int colorInGroupUnboxed = 0;
		java.lang.String displayName = null;
		java.lang.String displayAvatar = null;
		boolean displayNameNotNull = false;
		boolean isPinMessageUnboxed = false;
		java.lang.String senderName = null;
		java.lang.Integer avatarColor = null;

		// 0x3b is the item, receiver colour, position, single flag and full-refresh bits, which
		// are every input of the avatar. A change to the pin flag alone (0x4) skips these reads.
		if ((dirtyFlags & 0x3bL) != 0) {
				if ((dirtyFlags & 0x21L) != 0) {
					if (item != null) {
						// read item.createAt
						itemCreateAt = item.getCreateAt();
					}
				}
				if (item != null) {
					// read item.owner
					owner = item.getOwner();
				}

				// read safeUnbox(isSingle)
				isSingleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isSingle);
				// A null isSingle unboxes to false and sets 0x100, so the avatar colour is later
				// taken from the owner's colorInGroup.
				if (isSingleUnboxed) {
						dirtyFlags |= 0x200L;
				}
				else {
						dirtyFlags |= 0x100L;
				}

				if ((dirtyFlags & 0x21L) != 0) {
					if (owner != null) {
						// read item.owner.colorInGroup
						colorInGroup = owner.getColorInGroup();
					}
					colorInGroupUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(colorInGroup);
				}

				if (owner != null) {
					displayName = owner.getGetDisplayName();
					displayAvatar = owner.getGetDisplayAvatar();
				}

				if ((dirtyFlags & 0x21L) != 0) {
					// Records in 0x80 or 0x40 whether the owner has a display name, so the
					// senderName lookup runs only in the null case.
					displayNameNotNull = displayName != null;
					if (displayNameNotNull) {
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x40L;
					}
				}
		}
		if ((dirtyFlags & 0x24L) != 0) {
				// read safeUnbox(isPinMessage)
				isPinMessageUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage);
		}
		// owner colour is only needed for the avatar when the chat is not single
		if ((dirtyFlags & 0x100L) != 0) {
				if (owner != null) {
					colorInGroup = owner.getColorInGroup();
				}
		}
		// sender name is the fallback when the owner has no display name
		if ((dirtyFlags & 0x40L) != 0) {
				if (item != null) {
					senderName = item.getSenderName();
				}
		}
		// When the item bits are clear, senderName is set to null. It is only written to the text
		// view under this same 0x21 mask.
		if ((dirtyFlags & 0x21L) != 0) {
				if (displayNameNotNull) {
					senderName = displayName;
				}
		}
		else {
				senderName = null;
		}
		if ((dirtyFlags & 0x3bL) != 0) {
				// Example: a change to only isSingle (0x10) skips the 0x21 reads. If the new value
				// is false, it sets 0x100, fetches colorInGroup, and the avatar uses that colour.
				// If it is true, the avatar uses receiverColor.
				avatarColor = isSingleUnboxed ? receiverColor : colorInGroup;
		}
		// batch finished
		if ((dirtyFlags & 0x21L) != 0) {
			// The name colour uses colorInGroupUnboxed, which is 0 when the item, the owner or its
			// colour is null.
			com.pribelia.full.databinding.BindingAdaptersKt.setTextView(this.appCompatTextView, senderName);
			com.pribelia.full.databinding.ViewExtensionKt.receiverNameColor(this.appCompatTextView, colorInGroupUnboxed);
			com.pribelia.full.databinding.MessageBindingKt.loadSticker(this.ivSticker, item);
			com.pribelia.full.databinding.MessageBindingKt.setTime(this.tvReceiverTime, itemCreateAt);
		}
		if ((dirtyFlags & 0x38L) != 0) {
			com.pribelia.full.databinding.MessageBindingKt.showName(this.appCompatTextView, isSingleUnboxed, messagePosition);
		}
		if ((dirtyFlags & 0x24L) != 0) {
			com.pribelia.full.databinding.MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMessageUnboxed);
		}
		if ((dirtyFlags & 0x3bL) != 0) {
			// The avatar's image source and name are both null when the item or owner is null; the
			// colour chosen above and the position are passed alongside them.
			com.pribelia.full.databinding.ViewExtensionKt.loadImageAvatar(this.ivAvatarReceiver, displayAvatar, displayName, null, false, avatarColor, messagePosition, false, false, null);
		}
		if ((dirtyFlags & 0x28L) != 0) {
			com.pribelia.full.databinding.MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
