/*
 * Declares the view handles and bindable state for a received video message row. Thirteen views of
 * the row layout are passed to the constructor and kept as public final fields. They include the
 * video card, thumbnail, player, play and voice icons, loading bar, name, time and duration texts,
 * avatar, pin icon and separator. Five nullable variables are held in protected fields: the
 * message, receiver colour, pin flag, position and single flag. Their setters are abstract so a
 * subclass can record the change and schedule a rebind.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract   class RowMessageVideoReceiverBinding extends ViewDataBinding {

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout ctlRoot;

	@NonNull
	public final androidx.cardview.widget.CardView cvVideo;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView imgSortPinMessage;

	@NonNull
	public final com.pribelia.full.widget.avatar.AvatarView ivAvatarReceiver;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView ivThumbnail;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView ivVidPlay;

	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView ivVidVoice;

	@NonNull
	public final android.widget.ProgressBar pbVidLoading;

	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView tvReceiverName;

	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView tvReceiverTime;

	@NonNull
	public final androidx.appcompat.widget.AppCompatTextView tvVidDuration;

	@NonNull
	public final android.view.View vSeparator;

	@NonNull
	public final com.pribelia.full.widget.video.ExoPlayerView videoPlayer;
	/**
	 * These fields are null until the matching setter runs, and each getter returns the field as
	 * last assigned.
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
	 * The thirteen view arguments must come in the declared order, each stored in the field of the
	 * same name. _localFieldCount is forwarded to ViewDataBinding unchanged.
	 */
	protected RowMessageVideoReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
				androidx.constraintlayout.widget.ConstraintLayout ctlRoot
				, androidx.cardview.widget.CardView cvVideo
				, androidx.appcompat.widget.AppCompatImageView imgSortPinMessage
				, com.pribelia.full.widget.avatar.AvatarView ivAvatarReceiver
				, androidx.appcompat.widget.AppCompatImageView ivThumbnail
				, androidx.appcompat.widget.AppCompatImageView ivVidPlay
				, androidx.appcompat.widget.AppCompatImageView ivVidVoice
				, android.widget.ProgressBar pbVidLoading
				, androidx.appcompat.widget.AppCompatTextView tvReceiverName
				, androidx.appcompat.widget.AppCompatTextView tvReceiverTime
				, androidx.appcompat.widget.AppCompatTextView tvVidDuration
				, android.view.View vSeparator
				, com.pribelia.full.widget.video.ExoPlayerView videoPlayer
				) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ctlRoot = ctlRoot;
		this.cvVideo = cvVideo;
		this.imgSortPinMessage = imgSortPinMessage;
		this.ivAvatarReceiver = ivAvatarReceiver;
		this.ivThumbnail = ivThumbnail;
		this.ivVidPlay = ivVidPlay;
		this.ivVidVoice = ivVidVoice;
		this.pbVidLoading = pbVidLoading;
		this.tvReceiverName = tvReceiverName;
		this.tvReceiverTime = tvReceiverTime;
		this.tvVidDuration = tvVidDuration;
		this.vSeparator = vSeparator;
		this.videoPlayer = videoPlayer;
	}

	public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item);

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

	/**
	 * A null single flag is accepted and stored as it is; this class does no unboxing.
	 */
	public abstract void setIsSingle(@Nullable java.lang.Boolean IsSingle);

	@Nullable
	public java.lang.Boolean getIsSingle() {
		return mIsSingle;
	}

	/**
	 * Unlike the other getters this one is final, so subclasses cannot change how the current
	 * message is read.
	 */
	@Nullable
	public final com.pribelia.lite.entity.ui.message.NeMessage getItem() {
		return mItem;
	}
}
