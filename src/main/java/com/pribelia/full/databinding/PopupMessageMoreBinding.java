/*
 * Declares the view fields and four bindable variables of the message-more popup: eight
 * FrameLayout action targets (copy, delete, download, edit, forward, pin, reply, share), seven
 * icons, a message-action row, a delete-choice row and three delete text views. The constructor
 * only stores the views the subclass resolves and passes in. The variables live in protected
 * fields that implementing classes fill through the abstract setters. Has-pinned, message type and
 * sender-or-owner state can be read back through public getters; theme colour has neither a setter
 * nor a getter here.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PopupMessageMoreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionCopy;

  @NonNull
  public final FrameLayout actionDelete;

  @NonNull
  public final FrameLayout actionDownload;

  @NonNull
  public final FrameLayout actionEdit;

  @NonNull
  public final FrameLayout actionForward;

  @NonNull
  public final FrameLayout actionPinMessage;

  @NonNull
  public final FrameLayout actionReply;

  @NonNull
  public final FrameLayout actionShare;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivForward;

  @NonNull
  public final AppCompatImageView ivPin;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutMessages;

  @NonNull
  public final AppCompatTextView tvDeleteAll;

  @NonNull
  public final AppCompatTextView tvDeleteCancel;

  @NonNull
  public final AppCompatTextView tvDeleteOnlyMe;

  /**
   * Boxed theme colour that may be null; this class declares no setter or getter for it.
   */
  @Bindable
  protected Integer mThemeColor;

  /**
   * Boxed Boolean, so null is a third state next to true and false; unboxing it without a null
   * check throws.
   */
  @Bindable
  protected Boolean mHasPinned;

  /**
   * Nullable boxed message type, read back through getMessageType.
   */
  @Bindable
  protected Integer mMessageType;

  /**
   * Nullable, like mHasPinned, so callers must handle null as well as true and false.
   */
  @Bindable
  protected Boolean mIsSenderOrOwner;

  /**
   * Eight FrameLayout and seven AppCompatImageView parameters sit side by side, so swapping two of
   * the same type still compiles but binds the wrong view.
   */
  protected PopupMessageMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionCopy, FrameLayout actionDelete,
      FrameLayout actionDownload, FrameLayout actionEdit, FrameLayout actionForward,
      FrameLayout actionPinMessage, FrameLayout actionReply, FrameLayout actionShare,
      AppCompatImageView ivCopy, AppCompatImageView ivDelete, AppCompatImageView ivDownload,
      AppCompatImageView ivForward, AppCompatImageView ivPin, AppCompatImageView ivReplay,
      AppCompatImageView ivShare, LinearLayout layoutDelete, LinearLayout layoutMessages,
      AppCompatTextView tvDeleteAll, AppCompatTextView tvDeleteCancel,
      AppCompatTextView tvDeleteOnlyMe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCopy = actionCopy;
    this.actionDelete = actionDelete;
    this.actionDownload = actionDownload;
    this.actionEdit = actionEdit;
    this.actionForward = actionForward;
    this.actionPinMessage = actionPinMessage;
    this.actionReply = actionReply;
    this.actionShare = actionShare;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivForward = ivForward;
    this.ivPin = ivPin;
    this.ivReplay = ivReplay;
    this.ivShare = ivShare;
    this.layoutDelete = layoutDelete;
    this.layoutMessages = layoutMessages;
    this.tvDeleteAll = tvDeleteAll;
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteOnlyMe = tvDeleteOnlyMe;
  }

  /**
   * Its getter is final, unlike the other two getters below, so subclasses cannot change how it is
   * read.
   */
  public abstract void setHasPinned(@Nullable Boolean hasPinned);

  @Nullable
  public final Boolean getHasPinned() {
    return mHasPinned;
  }

  public abstract void setMessageType(@Nullable Integer messageType);

  @Nullable
  public Integer getMessageType() {
    return mMessageType;
  }

  public abstract void setIsSenderOrOwner(@Nullable Boolean isSenderOrOwner);

  @Nullable
  public Boolean getIsSenderOrOwner() {
    return mIsSenderOrOwner;
  }
}
