/*
 * Declares the view handles and bindable state for a sent sticker message row. Eight views from
 * the row layout are passed to the constructor in a fixed order and kept as public final fields.
 * Four nullable variables are held in protected fields: the privacy-seen flag, message, pin flag
 * and position. The setters are abstract so a subclass can mark the change and schedule a rebind.
 * The getters return the stored fields, which are null until set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract   class RowMessageStickerSenderBinding extends ViewDataBinding {

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout ctlSticker;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView imgSend;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView imgSortPinMessage;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView ivSticker;

	@NonNull
	public final com.airbnb.lottie.LottieAnimationView lavSticker;

	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView tvSeen;

	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView tvSenderTime;

	@NonNull
	public final android.view.View vSeparator;
	@Bindable
	protected java.lang.Boolean mPrivacySeenEnabled;

	@Bindable
	protected com.pribelia.lite.entity.ui.message.NeMessage mItem;

	@Bindable
	protected java.lang.Boolean mIsPinMessage;

	@Bindable
	protected com.pribelia.full.define.MessagePosition mMessagePosition;

	/**
	 * Each view argument is stored in the field of the same name, so callers must pass them in the
	 * declared order. _localFieldCount is forwarded to ViewDataBinding unchanged.
	 */
	protected RowMessageStickerSenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
				androidx.constraintlayout.widget.ConstraintLayout ctlSticker
				, androidx.appcompat.widget.AppCompatImageView imgSend
				, androidx.appcompat.widget.AppCompatImageView imgSortPinMessage
				, androidx.appcompat.widget.AppCompatImageView ivSticker
				, com.airbnb.lottie.LottieAnimationView lavSticker
				, androidx.appcompat.widget.AppCompatTextView tvSeen
				, androidx.appcompat.widget.AppCompatTextView tvSenderTime
				, android.view.View vSeparator
				) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ctlSticker = ctlSticker;
		this.imgSend = imgSend;
		this.imgSortPinMessage = imgSortPinMessage;
		this.ivSticker = ivSticker;
		this.lavSticker = lavSticker;
		this.tvSeen = tvSeen;
		this.tvSenderTime = tvSenderTime;
		this.vSeparator = vSeparator;
	}

	/**
	 * The implementation keeps this value in mPrivacySeenEnabled, which is null until first set.
	 */
	public abstract void setPrivacySeenEnabled(@Nullable java.lang.Boolean PrivacySeenEnabled);

	/**
	 * getItem returns whatever the last setItem stored, or null if setItem has not run.
	 */
	public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item);

	@Nullable
	public com.pribelia.lite.entity.ui.message.NeMessage getItem() {
		return mItem;
	}

	public abstract void setIsPinMessage(@Nullable java.lang.Boolean IsPinMessage);

	@Nullable
	public java.lang.Boolean getIsPinMessage() {
		return mIsPinMessage;
	}

	public abstract void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition);

	@Nullable
	public com.pribelia.full.define.MessagePosition getMessagePosition() {
		return mMessagePosition;
	}

}
