/*
 * Declares the view handles and bindable state for a received sticker message row. Eight views
 * from the row layout come in through the constructor and are kept as public final fields. Five
 * nullable variables are held in protected fields: the message, receiver colour, pin flag,
 * position and single flag. The setters are abstract so a subclass can record which variable
 * changed and schedule a rebind. The getters only return the stored field, which is null until its
 * setter runs.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract   class RowMessageStickerReceiverBinding extends ViewDataBinding {

	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView appCompatTextView;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout ctlSticker;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView imgSortPinMessage;

	@NonNull
	public final com.pribelia.full.widget.avatar.AvatarView ivAvatarReceiver;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView ivSticker;

	@NonNull
	public final com.airbnb.lottie.LottieAnimationView lavSticker;

	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView tvReceiverTime;

	@NonNull
	public final android.view.View vSeparator;
	/**
	 * Holds the message last passed to setItem. The getters read these fields directly, so they
	 * show the latest setter call even before the views are rebound.
	 */
	@Bindable
	protected com.pribelia.lite.entity.ui.message.NeMessage mItem;

	@Bindable
	protected java.lang.Integer mReceiverColor;

	@Bindable
	protected java.lang.Boolean mIsPinMessage;

	@Bindable
	protected com.pribelia.full.define.MessagePosition mMessagePosition;

	@Bindable
	protected java.lang.Boolean mIsSingle;

	/**
	 * _localFieldCount goes unchanged to ViewDataBinding. The view arguments must arrive in this
	 * exact order, because each one is assigned to the field of the same name.
	 */
	protected RowMessageStickerReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
				androidx.appcompat.widget.AppCompatTextView appCompatTextView
				, androidx.constraintlayout.widget.ConstraintLayout ctlSticker
				, androidx.appcompat.widget.AppCompatImageView imgSortPinMessage
				, com.pribelia.full.widget.avatar.AvatarView ivAvatarReceiver
				, androidx.appcompat.widget.AppCompatImageView ivSticker
				, com.airbnb.lottie.LottieAnimationView lavSticker
				, androidx.appcompat.widget.AppCompatTextView tvReceiverTime
				, android.view.View vSeparator
				) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appCompatTextView = appCompatTextView;
		this.ctlSticker = ctlSticker;
		this.imgSortPinMessage = imgSortPinMessage;
		this.ivAvatarReceiver = ivAvatarReceiver;
		this.ivSticker = ivSticker;
		this.lavSticker = lavSticker;
		this.tvReceiverTime = tvReceiverTime;
		this.vSeparator = vSeparator;
	}

	/**
	 * The implementation stores the value in mItem before requesting a rebind, so getItem returns
	 * it at once.
	 */
	public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item);

	@Nullable
	public com.pribelia.lite.entity.ui.message.NeMessage getItem() {
		return mItem;
	}

	public abstract void setReceiverColor(@Nullable java.lang.Integer ReceiverColor);

	@Nullable
	public java.lang.Integer getReceiverColor() {
		return mReceiverColor;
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

	public abstract void setIsSingle(@Nullable java.lang.Boolean IsSingle);

	@Nullable
	public java.lang.Boolean getIsSingle() {
		return mIsSingle;
	}

}
