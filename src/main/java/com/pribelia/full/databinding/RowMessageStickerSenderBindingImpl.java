/*
 * Binds a sent sticker message row. Setters store a value, set a dirty bit and request a rebind:
 * 0x1 for the privacy-seen flag, 0x2 item, 0x4 pin flag, 0x8 position and 0x10 full refresh.
 * executeBindings takes and clears the bits under a lock, then updates the views. Each view update
 * runs only when its mask meets those bits. The time view is touched twice: its text comes from
 * the item, and its status from the position plus the privacy flag.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class RowMessageStickerSenderBindingImpl extends RowMessageStickerSenderBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// ctlSticker, lavSticker and tvSeen have ids but no bound value, and they take slots 6 to
		// 8 of the nine-slot array from mapBindings.
		sViewsWithIds.put(R.id.ctlSticker, 6);
		sViewsWithIds.put(R.id.lavSticker, 7);
		sViewsWithIds.put(R.id.tvSeen, 8);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public RowMessageStickerSenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	private RowMessageStickerSenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[5]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			, (com.airbnb.lottie.LottieAnimationView) bindings[7]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[8]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[4]
			, (android.view.View) bindings[2]
			);
		// tvSeen, ctlSticker and lavSticker are not reset here, because mapping found them by id
		// rather than by tag.
		this.imgSend.setTag(null);
		this.imgSortPinMessage.setTag(null);
		this.ivSticker.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvSenderTime.setTag(null);
		this.vSeparator.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x10 belongs to every mask in executeBindings, so the first pass after
				// construction updates all views.
				mDirtyFlags = 0x10L;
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
		if (BR.privacySeenEnabled == variableId) {
			setPrivacySeenEnabled((java.lang.Boolean) variable);
		}
		else if (BR.item == variableId) {
			setItem((com.pribelia.lite.entity.ui.message.NeMessage) variable);
		}
		else if (BR.isPinMessage == variableId) {
			setIsPinMessage((java.lang.Boolean) variable);
		}
		else if (BR.messagePosition == variableId) {
			setMessagePosition((com.pribelia.full.define.MessagePosition) variable);
		}
		else {
			// An unknown id leaves all state unchanged and returns false.
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setPrivacySeenEnabled(@Nullable java.lang.Boolean PrivacySeenEnabled) {
		this.mPrivacySeenEnabled = PrivacySeenEnabled;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.privacySeenEnabled);
		super.requestRebind();
	}
	@Override
	public void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item) {
		this.mItem = Item;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.item);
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
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so a field change never triggers a rebind here.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.Boolean privacySeenEnabled = mPrivacySeenEnabled;
		com.pribelia.lite.entity.ui.message.NeMessage item = mItem;
		java.lang.Boolean isPinMessage = mIsPinMessage;
		com.pribelia.full.define.MessagePosition messagePosition = mMessagePosition;
		java.lang.Long itemStatus = null;
		long itemCreateAt = 0;
		boolean isPinMsgTrue = false;
		boolean privacySeenEnabledBoolean = false;

		// 0x19 is the privacy flag, position or full-refresh bits. A null flag unboxes to false.
		if ((dirtyFlags & 0x19L) != 0) {
					// read safeUnbox(privacySeenEnabled)
					privacySeenEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(privacySeenEnabled);
		}
		// With a null item, itemStatus stays null and itemCreateAt stays 0, and both are still
		// passed to the adapters.
		if ((dirtyFlags & 0x12L) != 0) {
				if (item != null) {
					// read item.createAt
					itemCreateAt = item.getCreateAt();
					// read item.status
					itemStatus = item.getStatus();
				}
		}
		if ((dirtyFlags & 0x14L) != 0) {
				// read safeUnbox(isPinMessage)
				isPinMsgTrue = androidx.databinding.ViewDataBinding.safeUnbox(isPinMessage);
		}
		// batch finished
		if ((dirtyFlags & 0x12L) != 0) {
			// Example: setItem alone sets 0x2. The status icon, sticker and time text refresh,
			// while the pin icon, separator and time status stay as they were.
			com.pribelia.full.databinding.MessageBindingKt.messageStatus(this.imgSend, itemStatus);
			com.pribelia.full.databinding.MessageBindingKt.loadSticker(this.ivSticker, item);
			com.pribelia.full.databinding.MessageBindingKt.setTime(this.tvSenderTime, itemCreateAt);
		}
		if ((dirtyFlags & 0x14L) != 0) {
			com.pribelia.full.databinding.MessageBindingKt.pinMessage(this.imgSortPinMessage, isPinMsgTrue);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			// The position is passed as it is and may be null. The flag is the unboxed value,
			// false when unset.
			com.pribelia.full.databinding.MessageBindingKt.senderTimeStatus(this.tvSenderTime, messagePosition, privacySeenEnabledBoolean);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			// Example: a change to only the privacy flag (0x1) meets 0x19 but not 0x18, so the
			// time status updates and the separator does not.
			com.pribelia.full.databinding.MessageBindingKt.separatorStatus(this.vSeparator, messagePosition);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
