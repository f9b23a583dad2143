/*
 * Declares the views and the bindable state of an incoming call row; the views are handed in by a
 * concrete subclass, which also supplies every setter. The constructor assigns each view field
 * once. The m-prefixed fields hold the last value given to a setter, and the getters return them
 * unchanged, null until they are set.
 */
package com.pribelia.full.databinding;

import android.view.View;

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

/**
 * Each public view field is final and assigned only in the constructor, so callers may keep
 * references to the views.
 */
public abstract class RowMessageCallIncomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlContainer;

  @NonNull
  public final AppCompatImageView imgCallAction;

  @NonNull
  public final AppCompatImageView imgCallIn;

  @NonNull
  public final AppCompatImageView imgSortPinMessage;

  @NonNull
  public final AvatarView ivAvatarReceiver;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvReceiverTime;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final View vSeparator;

  @Bindable
  protected Boolean mIsCallSuccess;

  @Bindable
  protected Boolean mIsGroupCall;

  @Bindable
  protected NeMessage mItem;

  @Bindable
  protected Boolean mIsVoice;

  @Bindable
  protected Boolean mIsPinMessage;

  @Bindable
  protected Boolean mIsShowName;

  @Bindable
  protected Integer mReceiverColor;

  @Bindable
  protected MessagePosition mMessagePosition;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments must arrive in the order
   * their fields are declared, or the wrong view lands in a field.
   */
  protected RowMessageCallIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ConstraintLayout ctlContainer, AppCompatImageView imgCallAction, AppCompatImageView imgCallIn,
                                        AppCompatImageView imgSortPinMessage, AvatarView ivAvatarReceiver, AppCompatTextView tvDuration,
                                        AppCompatTextView tvReceiverTime, AppCompatTextView tvSenderName, AppCompatTextView txtTitle,
                                        View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlContainer = ctlContainer;
    this.imgCallAction = imgCallAction;
    this.imgCallIn = imgCallIn;
    this.imgSortPinMessage = imgSortPinMessage;
    this.ivAvatarReceiver = ivAvatarReceiver;
    this.tvDuration = tvDuration;
    this.tvReceiverTime = tvReceiverTime;
    this.tvSenderName = tvSenderName;
    this.txtTitle = txtTitle;
    this.vSeparator = vSeparator;
  }

  /**
   * The abstract setters leave it to the subclass how a new value reaches the views; the getters
   * only read the stored field.
   */
  public abstract void setIsCallSuccess(@Nullable Boolean isCallSuccess);

  @Nullable
  public Boolean getIsCallSuccess() {
    return mIsCallSuccess;
  }

  public abstract void setIsGroupCall(@Nullable Boolean isGroupCall);

  @Nullable
  public Boolean getIsGroupCall() {
    return mIsGroupCall;
  }

  public abstract void setItem(@Nullable NeMessage item);

  @Nullable
  public NeMessage getItem() {
    return mItem;
  }

  public abstract void setIsVoice(@Nullable Boolean isVoice);

  @Nullable
  public Boolean getIsVoice() {
    return mIsVoice;
  }

  public abstract void setIsPinMessage(@Nullable Boolean isPinMessage);

  @Nullable
  public Boolean getIsPinMessage() {
    return mIsPinMessage;
  }

  /**
   * isShowName and receiverColor have no getters here, so their stored values are readable only
   * from subclasses.
   */
  public abstract void setIsShowName(@Nullable Boolean isShowName);

  public abstract void setReceiverColor(@Nullable Integer receiverColor);

  public abstract void setMessagePosition(@Nullable MessagePosition messagePosition);

  @Nullable
  public MessagePosition getMessagePosition() {
    return mMessagePosition;
  }
}
