/*
 * Holds the views of a received audio message row: avatar, sender name, time, play and progress
 * controls, pin icon and separator. It also holds five bindable values: the message, a receiver
 * color, a show-name flag, a pin flag and the message position. The subclass locates the views and
 * passes them to the constructor. Its setters write the protected fields, which the getters here
 * return.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.define.MessagePosition;
import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.message.NeMessage;

public abstract class RowMessageAudioReceiverBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar audioLoading;

  @NonNull
  public final ConstraintLayout ctlContainer;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatImageView imgSortPinMessage;

  @NonNull
  public final AvatarView ivAvatarReceiver;

  @NonNull
  public final ProgressBar seekbar;

  @NonNull
  public final AppCompatTextView tvReceiverTime;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final AppCompatTextView txtProgress;

  @NonNull
  public final View vSeparator;

  /**
   * The owner of this message supplies the avatar image, name and group color. Its creation time
   * and the message itself fill the time and audio progress texts.
   */
  @Bindable
  protected NeMessage mItem;

  /**
   * The avatar color used when the show-name flag is false. When that flag is true, the owner's
   * group color is used instead.
   */
  @Bindable
  protected Integer mReceiverColor;

  /**
   * A null value is unboxed to false when bound, which hides the name and picks receiverColor for
   * the avatar.
   */
  @Bindable
  protected Boolean mIsShowName;

  @Bindable
  protected Boolean mIsPinMessage;

  /**
   * Drives the avatar load, the time status and the separator.
   */
  @Bindable
  protected MessagePosition mMessagePosition;

  /**
   * Each argument is stored as is in a final field. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected RowMessageAudioReceiverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar audioLoading, ConstraintLayout ctlContainer,
      AppCompatImageView imgPlay, AppCompatImageView imgSortPinMessage,
      AvatarView ivAvatarReceiver, ProgressBar seekbar, AppCompatTextView tvReceiverTime,
      AppCompatTextView tvSenderName, AppCompatTextView txtProgress, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLoading = audioLoading;
    this.ctlContainer = ctlContainer;
    this.imgPlay = imgPlay;
    this.imgSortPinMessage = imgSortPinMessage;
    this.ivAvatarReceiver = ivAvatarReceiver;
    this.seekbar = seekbar;
    this.tvReceiverTime = tvReceiverTime;
    this.tvSenderName = tvSenderName;
    this.txtProgress = txtProgress;
    this.vSeparator = vSeparator;
  }

  public abstract void setItem(@Nullable NeMessage item);

  @Nullable
  public NeMessage getItem() {
    return mItem;
  }

  public abstract void setReceiverColor(@Nullable Integer receiverColor);

  public abstract void setIsShowName(@Nullable Boolean isShowName);

  public abstract void setIsPinMessage(@Nullable Boolean isPinMessage);

  @Nullable
  public Boolean getIsPinMessage() {
    return mIsPinMessage;
  }

  public abstract void setMessagePosition(@Nullable MessagePosition messagePosition);

  @Nullable
  public MessagePosition getMessagePosition() {
    return mMessagePosition;
  }

}
