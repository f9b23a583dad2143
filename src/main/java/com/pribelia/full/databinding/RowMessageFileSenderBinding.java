/*
 * Holds the views of a sent-file message row and the variables bound into them. A subclass
 * constructor passes in the found views and fills in the abstract setters, which decide how each
 * value reaches the views. The getters return the last stored value, or null if none has been
 * stored.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.pribelia.full.define.MessagePosition;

public abstract class RowMessageFileSenderBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgSend;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgSortPinMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDocument;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSenderArrow;

  @NonNull
  public final android.widget.RelativeLayout rlDocumentContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFileName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFileSize;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSeen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSenderTime;

  @NonNull
  public final android.view.View vSeparator;

  @Bindable
  protected com.pribelia.lite.entity.ui.message.NeMessage mItem;

  @Bindable
  protected MessagePosition mMessagePosition;

  @Bindable
  protected java.lang.Boolean mPrivacySeenEnabled;

  @Bindable
  protected java.lang.Boolean mIsPinMessage;

  @Bindable
  protected java.lang.Boolean mIsSending;

  /**
   * Each view is stored in the field of the same name, in a fixed order. A subclass must pass its
   * slots in exactly this order: several neighbouring parameters share a type, so a swap would
   * still compile but bind the wrong view.
   */
  protected RowMessageFileSenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imgSend,
      androidx.appcompat.widget.AppCompatImageView imgSortPinMessage,
      androidx.appcompat.widget.AppCompatImageView ivDocument,
      androidx.appcompat.widget.AppCompatImageView ivSenderArrow,
      android.widget.RelativeLayout rlDocumentContainer,
      androidx.appcompat.widget.AppCompatTextView tvFileName,
      androidx.appcompat.widget.AppCompatTextView tvFileSize,
      androidx.appcompat.widget.AppCompatTextView tvSeen,
      androidx.appcompat.widget.AppCompatTextView tvSenderTime, android.view.View vSeparator) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSend = imgSend;
    this.imgSortPinMessage = imgSortPinMessage;
    this.ivDocument = ivDocument;
    this.ivSenderArrow = ivSenderArrow;
    this.rlDocumentContainer = rlDocumentContainer;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvSeen = tvSeen;
    this.tvSenderTime = tvSenderTime;
    this.vSeparator = vSeparator;
  }

  /**
   * The setters are abstract. The protected fields here are only the storage that the getters read
   * back.
   */
  public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item);

  @Nullable
  public com.pribelia.lite.entity.ui.message.NeMessage getItem() {
    return mItem;
  }

  public abstract void setMessagePosition(@Nullable MessagePosition MessagePosition);

  @Nullable
  public MessagePosition getMessagePosition() {
    return mMessagePosition;
  }

  /**
   * The stored value is a nullable Boolean, so null can be stored and returned by the getter
   * separately from false.
   */
  public abstract void setPrivacySeenEnabled(@Nullable java.lang.Boolean PrivacySeenEnabled);

  @Nullable
  public java.lang.Boolean getPrivacySeenEnabled() {
    return mPrivacySeenEnabled;
  }

  public abstract void setIsPinMessage(@Nullable java.lang.Boolean IsPinMessage);

  @Nullable
  public java.lang.Boolean getIsPinMessage() {
    return mIsPinMessage;
  }
}
