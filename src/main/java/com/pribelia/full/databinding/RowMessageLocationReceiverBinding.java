/*
 * Declares the typed view references and bindable variables of a receiver-side location message
 * row, while a concrete subclass supplies the setters and the binding logic. The constructor fixes
 * seven views, which are final. Getters exist only for item and isPinMessage. receiverColor,
 * messagePosition and isSingle are written through the subclass's setVariable.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pribelia.full.define.MessagePosition;
import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.message.NeMessage;

public abstract class RowMessageLocationReceiverBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvImage;

  @NonNull
  public final AppCompatImageView imgSortPinMessage;

  @NonNull
  public final AvatarView ivAvatarReceiver;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView tvReceiverTime;

  @NonNull
  public final View vSeparator;

  @Bindable
  protected NeMessage mItem;

  @Bindable
  protected Integer mReceiverColor;

  @Bindable
  protected Boolean mIsPinMessage;

  @Bindable
  protected MessagePosition mMessagePosition;

  @Bindable
  protected Boolean mIsSingle;

  /**
   * The local field count goes straight to ViewDataBinding, and the implementation passes 0
   * because it observes no fields.
   */
  protected RowMessageLocationReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImage, AppCompatImageView imgSortPinMessage, AvatarView ivAvatarReceiver,
      AppCompatImageView ivPhoto, CircularProgressIndicator progressBar,
      AppCompatTextView tvReceiverTime, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.imgSortPinMessage = imgSortPinMessage;
    this.ivAvatarReceiver = ivAvatarReceiver;
    this.ivPhoto = ivPhoto;
    this.progressBar = progressBar;
    this.tvReceiverTime = tvReceiverTime;
    this.vSeparator = vSeparator;
  }

  /**
   * Abstract so the implementation can mark its own dirty bit and request a rebind, while getItem
   * only returns the last stored value.
   */
  public abstract void setItem(@Nullable NeMessage item);

  @Nullable
  public NeMessage getItem() {
    return mItem;
  }

  public abstract void setIsPinMessage(@Nullable Boolean isPinMessage);

  @Nullable
  public Boolean getIsPinMessage() {
    return mIsPinMessage;
  }
}
