/*
 * Declares the typed view references and bindable variables of a sender-side location message row,
 * and a concrete subclass fills in the setters and the binding pass. Getters are provided for
 * item, privacySeenEnabled and isPinMessage. messagePosition has neither a getter nor a setter
 * declared here.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.define.MessagePosition;
import com.pribelia.lite.entity.ui.message.NeMessage;

public abstract class RowMessageLocationSenderBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvImage;

  @NonNull
  public final AppCompatImageView imgSend;

  @NonNull
  public final AppCompatImageView imgSortPinMessage;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvSeen;

  @NonNull
  public final AppCompatTextView tvSenderTime;

  @NonNull
  public final View vSeparator;

  @Bindable
  protected NeMessage mItem;

  /**
   * Boxed, so null stays a separate state from false until a binding pass unboxes it.
   */
  @Bindable
  protected Boolean mPrivacySeenEnabled;

  @Bindable
  protected Boolean mIsPinMessage;

  @Bindable
  protected MessagePosition mMessagePosition;

  /**
   * Each view reference is assigned once and is final, so the set of views stays fixed for the
   * binding's whole life.
   */
  protected RowMessageLocationSenderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvImage, AppCompatImageView imgSend,
      AppCompatImageView imgSortPinMessage, AppCompatImageView ivPhoto, AppCompatTextView tvSeen,
      AppCompatTextView tvSenderTime, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.imgSend = imgSend;
    this.imgSortPinMessage = imgSortPinMessage;
    this.ivPhoto = ivPhoto;
    this.tvSeen = tvSeen;
    this.tvSenderTime = tvSenderTime;
    this.vSeparator = vSeparator;
  }

  public abstract void setItem(@Nullable NeMessage item);

  @Nullable
  public NeMessage getItem() {
    return mItem;
  }

  /**
   * Abstract so the implementation can set its dirty bit and request a rebind. The getter only
   * returns the last stored value.
   */
  public abstract void setPrivacySeenEnabled(@Nullable Boolean privacySeenEnabled);

  @Nullable
  public Boolean getPrivacySeenEnabled() {
    return mPrivacySeenEnabled;
  }

  public abstract void setIsPinMessage(@Nullable Boolean isPinMessage);

  @Nullable
  public Boolean getIsPinMessage() {
    return mIsPinMessage;
  }
}
