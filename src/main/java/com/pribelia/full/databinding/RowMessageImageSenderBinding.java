/*
 * Holds the views of a sent-image message row and four bound variables: the message, position,
 * privacy-seen switch and pin flag. The views include an upload-progress text, a progress
 * indicator, a seen label and a send icon. A subclass passes the views to the constructor and
 * supplies the setters. The getters only return the stored values, which are null until set.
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
import com.pribelia.lite.entity.ui.message.NeMessage;

public abstract class RowMessageImageSenderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final AppCompatImageView imgSend;

  @NonNull
  public final AppCompatImageView imgSortPinMessage;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvSeen;

  @NonNull
  public final AppCompatTextView tvSenderTime;

  @NonNull
  public final AppCompatTextView tvUploadProgress;

  @NonNull
  public final View vSeparator;

  @Bindable
  protected NeMessage mItem;

  @Bindable
  protected MessagePosition mMessagePosition;

  @Bindable
  protected Boolean mPrivacySeenEnabled;

  @Bindable
  protected Boolean mIsPinMessage;

  /**
   * The ten views arrive in a fixed order. tvSeen, tvSenderTime and tvUploadProgress share a type,
   * as do three image views, so a swapped argument would compile but bind the wrong view.
   */
  protected RowMessageImageSenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cvImage, AppCompatImageView imgSend, AppCompatImageView imgSortPinMessage,
      AppCompatImageView ivPhoto, CircularProgressIndicator progressBar,
      RecyclerView recyclerView, AppCompatTextView tvSeen, AppCompatTextView tvSenderTime,
      AppCompatTextView tvUploadProgress, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.imgSend = imgSend;
    this.imgSortPinMessage = imgSortPinMessage;
    this.ivPhoto = ivPhoto;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvSeen = tvSeen;
    this.tvSenderTime = tvSenderTime;
    this.tvUploadProgress = tvUploadProgress;
    this.vSeparator = vSeparator;
  }

  /**
   * The setters are abstract. The protected fields serve only as storage that the getters read
   * back.
   */
  public abstract void setItem(@Nullable NeMessage Item);

  @Nullable
  public NeMessage getItem() {
    return mItem;
  }

  public abstract void setMessagePosition(@Nullable MessagePosition MessagePosition);

  @Nullable
  public MessagePosition getMessagePosition() {
    return mMessagePosition;
  }

  public abstract void setPrivacySeenEnabled(@Nullable Boolean PrivacySeenEnabled);

  @Nullable
  public Boolean getPrivacySeenEnabled() {
    return mPrivacySeenEnabled;
  }

  public abstract void setIsPinMessage(@Nullable Boolean IsPinMessage);

  @Nullable
  public Boolean getIsPinMessage() {
    return mIsPinMessage;
  }
}
