/*
 * Holds the views of a sent audio message row: container, play and send image views, pin icon,
 * progress bar, seen text, time text, progress text and separator. It also holds five bindable
 * values: the message, a seen-privacy flag, a show-name flag, a pin flag and the message position.
 * The constructor stores views that its subclass has already located. The getters return the
 * protected fields that the subclass's setters write.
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
import com.pribelia.lite.entity.ui.message.NeMessage;

public abstract class RowMessageAudioSenderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlContainer;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatImageView imgSend;

  @NonNull
  public final AppCompatImageView imgSortPinMessage;

  @NonNull
  public final ProgressBar seekbar;

  @NonNull
  public final AppCompatTextView tvSeen;

  @NonNull
  public final AppCompatTextView tvSenderTime;

  @NonNull
  public final AppCompatTextView txtProgress;

  @NonNull
  public final View vSeparator;

  @Bindable
  protected NeMessage mItem;

  @Bindable
  protected Boolean mPrivacySeenEnabled;

  @Bindable
  protected Boolean mIsShowName;

  @Bindable
  protected Boolean mIsPinMessage;

  @Bindable
  protected MessagePosition mMessagePosition;

  /**
   * The nine views are stored in final fields in argument order. _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected RowMessageAudioSenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctlContainer, AppCompatImageView imgPlay, AppCompatImageView imgSend,
      AppCompatImageView imgSortPinMessage, ProgressBar seekbar, AppCompatTextView tvSeen,
      AppCompatTextView tvSenderTime, AppCompatTextView txtProgress, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlContainer = ctlContainer;
    this.imgPlay = imgPlay;
    this.imgSend = imgSend;
    this.imgSortPinMessage = imgSortPinMessage;
    this.seekbar = seekbar;
    this.tvSeen = tvSeen;
    this.tvSenderTime = tvSenderTime;
    this.txtProgress = txtProgress;
    this.vSeparator = vSeparator;
  }

  /**
   * Abstract, so the subclass decides how a new message is stored and whether a rebind follows.
   */
  public abstract void setItem(@Nullable NeMessage item);

  @Nullable
  public NeMessage getItem() {
    return mItem;
  }

  public abstract void setPrivacySeenEnabled(@Nullable Boolean privacySeenEnabled);

  @Nullable
  public Boolean getPrivacySeenEnabled() {
    return mPrivacySeenEnabled;
  }

  /**
   * The getter below returns the stored Boolean as is, null included.
   */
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
