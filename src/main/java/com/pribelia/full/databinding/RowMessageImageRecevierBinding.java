/*
 * Holds the views of a received-image message row and five bound variables: the message, receiver
 * colour, pin flag, message position and single flag. The views include the avatar, a progress
 * indicator and a list. A subclass passes in the views and supplies the setters. The getters only
 * return stored values, which are null until set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pribelia.full.define.MessagePosition;
import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.message.NeMessage;

public abstract class RowMessageImageRecevierBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final AppCompatImageView imgSortPinMessage;

  @NonNull
  public final AvatarView ivAvatarReceiver;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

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
   * Parameters map one-to-one to fields in this order. A subclass that swapped two
   * AppCompatImageView arguments, or the two plain View-typed ones, would compile but bind the
   * wrong view.
   */
  protected RowMessageImageRecevierBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cvImage, AppCompatImageView imgSortPinMessage,
      AvatarView ivAvatarReceiver, AppCompatImageView ivPhoto,
      CircularProgressIndicator progressBar, RecyclerView recyclerView,
      AppCompatTextView tvReceiverTime, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.imgSortPinMessage = imgSortPinMessage;
    this.ivAvatarReceiver = ivAvatarReceiver;
    this.ivPhoto = ivPhoto;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvReceiverTime = tvReceiverTime;
    this.vSeparator = vSeparator;
  }

  /**
   * The bound fields are written only through subclass setters. The getters here read them back
   * and return null until a value has been set.
   */
  public abstract void setItem(@Nullable NeMessage Item);

  @Nullable
  public NeMessage getItem() {
    return mItem;
  }

  public abstract void setReceiverColor(@Nullable Integer ReceiverColor);

  @Nullable
  public Integer getReceiverColor() {
    return mReceiverColor;
  }

  public abstract void setIsPinMessage(@Nullable Boolean IsPinMessage);

  @Nullable
  public Boolean getIsPinMessage() {
    return mIsPinMessage;
  }

  public abstract void setMessagePosition(@Nullable MessagePosition MessagePosition);

  @Nullable
  public MessagePosition getMessagePosition() {
    return mMessagePosition;
  }

  public abstract void setIsSingle(@Nullable Boolean IsSingle);

  @Nullable
  public Boolean getIsSingle() {
    return mIsSingle;
  }
}
