/*
 * Declares the views and the bindable state of a received file message row: pin icon, avatar,
 * document icon and container, file name, size, time and separator. A concrete subclass supplies
 * the views to the constructor and implements every setter. Each getter returns the last stored
 * value, null until set.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.message.NeMessage;

/**
 * The view fields are final and assigned only by the constructor.
 */
public abstract class RowMessageFileReceiverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgSortPinMessage;

  @NonNull
  public final AvatarView ivAvatarReceiver;

  @NonNull
  public final AppCompatImageView ivDocument;

  @NonNull
  public final RelativeLayout rlDocumentContainer;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileSize;

  @NonNull
  public final AppCompatTextView tvReceiverTime;

  @NonNull
  public final View vSeparator;

  @Bindable
  protected Boolean mIsPinMessage;

  @Bindable
  protected Boolean mIsShowName;

  @Bindable
  protected NeMessage mItem;

  @Bindable
  protected Integer mReceiverColor;

  /**
   * Views are taken in field declaration order. Several share a type, so a wrong order compiles
   * but binds the wrong view.
   */
  protected RowMessageFileReceiverBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, AppCompatImageView imgSortPinMessage, AvatarView ivAvatarReceiver,
                                          AppCompatImageView ivDocument, RelativeLayout rlDocumentContainer, AppCompatTextView tvFileName,
                                          AppCompatTextView tvFileSize, AppCompatTextView tvReceiverTime, View vSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSortPinMessage = imgSortPinMessage;
    this.ivAvatarReceiver = ivAvatarReceiver;
    this.ivDocument = ivDocument;
    this.rlDocumentContainer = rlDocumentContainer;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvReceiverTime = tvReceiverTime;
    this.vSeparator = vSeparator;
  }

  /**
   * Abstract setter: applying the value to the views is left to the subclass.
   */
  public abstract void setIsPinMessage(@Nullable Boolean isPinMessage);

  @Nullable
  public Boolean getIsPinMessage() {
    return mIsPinMessage;
  }

  public abstract void setIsShowName(@Nullable Boolean isShowName);

  @Nullable
  public Boolean getIsShowName() {
    return mIsShowName;
  }

  public abstract void setItem(@Nullable NeMessage item);

  @Nullable
  public NeMessage getItem() {
    return mItem;
  }

  /**
   * receiverColor is a boxed Integer, so unset reads as null, not as 0.
   */
  public abstract void setReceiverColor(@Nullable Integer receiverColor);

  @Nullable
  public Integer getReceiverColor() {
    return mReceiverColor;
  }
}
