/*
 * Declares the views and the bindable state of an outgoing call row, including a send status icon,
 * a seen label and a privacy-seen flag. A concrete subclass passes the views to the constructor
 * and implements every setter. The getters return the last stored value, null before any set.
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
import com.pribelia.lite.entity.ui.message.NeMessage;

/**
 * The view fields are final and set once by the constructor.
 */
public abstract class RowMessageCallOutcomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlContainer;

  @NonNull
  public final AppCompatImageView imgCallAction;

  @NonNull
  public final AppCompatImageView imgCallOut;

  @NonNull
  public final AppCompatImageView imgSend;

  @NonNull
  public final AppCompatImageView imgSortPinMessage;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvSeen;

  @NonNull
  public final AppCompatTextView tvSenderTime;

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
  protected Boolean mPrivacySeenEnabled;

  @Bindable
  protected MessagePosition mMessagePosition;

  /**
   * The arguments map to the fields in declaration order. Passing views in another order silently
   * assigns the wrong view, since several parameters share a type.
   */
  protected RowMessageCallOutcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout ctlContainer, AppCompatImageView imgCallAction, AppCompatImageView imgCallOut,
                                         AppCompatImageView imgSend, AppCompatImageView imgSortPinMessage, AppCompatTextView tvDuration,
                                         AppCompatTextView tvSeen, AppCompatTextView tvSenderTime, AppCompatTextView txtTitle, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlContainer = ctlContainer;
    this.imgCallAction = imgCallAction;
    this.imgCallOut = imgCallOut;
    this.imgSend = imgSend;
    this.imgSortPinMessage = imgSortPinMessage;
    this.tvDuration = tvDuration;
    this.tvSeen = tvSeen;
    this.tvSenderTime = tvSenderTime;
    this.txtTitle = txtTitle;
    this.vSeparator = vSeparator;
  }

  /**
   * Setters are abstract, so how a value is applied and when the views refresh depends on the
   * subclass.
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
   * Unlike the incoming row, this type exposes privacySeenEnabled, with both an abstract setter
   * and a getter.
   */
  public abstract void setPrivacySeenEnabled(@Nullable Boolean privacySeenEnabled);

  @Nullable
  public Boolean getPrivacySeenEnabled() {
    return mPrivacySeenEnabled;
  }

  public abstract void setMessagePosition(@Nullable MessagePosition messagePosition);

  @Nullable
  public MessagePosition getMessagePosition() {
    return mMessagePosition;
  }
}
