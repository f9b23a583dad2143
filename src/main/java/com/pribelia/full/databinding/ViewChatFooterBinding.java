/*
 * Declares the typed holder for the chat footer. It covers the text input, the send, photo,
 * sticker and voice buttons, the recording controls, the blocked-state panel and an included
 * reply-or-forward layout, each stored by the constructor as a final non-null field. Three
 * nullable Boolean variables, for reply or forward, record display and typing, are bindable. Their
 * setters are abstract, so the subclass decides how each value reaches the views, while the
 * getters simply return the stored value.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.base.chat.library.mention.DEditText;

public abstract class ViewChatFooterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCloseRecord;

  @NonNull
  public final AppCompatTextView btnRecording;

  @NonNull
  public final AppCompatButton btnReport;

  @NonNull
  public final AppCompatButton btnSendRecord;

  @NonNull
  public final AppCompatButton btnUnBlock;

  @NonNull
  public final AppCompatImageView buttonPhoto;

  @NonNull
  public final FrameLayout buttonSend;

  @NonNull
  public final AppCompatImageView buttonSticker;

  @NonNull
  public final AppCompatImageView buttonVoice;

  @NonNull
  public final AppCompatTextView chronometer;

  /**
   * Nested binding for the included reply-or-forward layout; its views are reached through this
   * object rather than directly.
   */
  @NonNull
  public final ItemFooterReplyBinding containReplyOrForward;

  @NonNull
  public final FrameLayout flTimer;

  @NonNull
  public final AppCompatImageView ivSentMessage;

  @NonNull
  public final AppCompatImageView ivSentSticker;

  @NonNull
  public final AppCompatImageView ivTimer;

  @NonNull
  public final AppCompatImageView ivTyping;

  @NonNull
  public final LinearLayout layoutBlock;

  @NonNull
  public final Group layoutChat;

  @NonNull
  public final LinearLayout llBtnBlock;

  @NonNull
  public final LinearLayout llInput;

  /**
   * Typed as DEditText, so callers get that class's members without a cast.
   */
  @NonNull
  public final DEditText revInput;

  @NonNull
  public final AppCompatTextView tvDescriptionBlock;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvTitleBlock;

  @NonNull
  public final AppCompatTextView tvWasBlocked;

  @NonNull
  public final AppCompatTextView txtRecord;

  /**
   * Boxed Boolean, so null is a third state distinct from true and false; code that unboxes it
   * must handle null.
   */
  @Bindable
  protected Boolean mIsReplyOrForward;

  @Bindable
  protected Boolean mIsShowRecord;

  @Bindable
  protected Boolean mIsTyping;

  /**
   * The parameters follow the field order. The subclass must pass each resolved view in exactly
   * its position, because swapping two adjacent parameters of the same type would compile
   * silently.
   */
  protected ViewChatFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCloseRecord, AppCompatTextView btnRecording, AppCompatButton btnReport,
      AppCompatButton btnSendRecord, AppCompatButton btnUnBlock, AppCompatImageView buttonPhoto,
      FrameLayout buttonSend, AppCompatImageView buttonSticker, AppCompatImageView buttonVoice,
      AppCompatTextView chronometer, ItemFooterReplyBinding containReplyOrForward,
      FrameLayout flTimer, AppCompatImageView ivSentMessage, AppCompatImageView ivSentSticker,
      AppCompatImageView ivTimer, AppCompatImageView ivTyping, LinearLayout layoutBlock,
      Group layoutChat, LinearLayout llBtnBlock, LinearLayout llInput, DEditText revInput,
      AppCompatTextView tvDescriptionBlock, AppCompatTextView tvTimer, AppCompatTextView tvTitleBlock,
      AppCompatTextView tvWasBlocked, AppCompatTextView txtRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseRecord = btnCloseRecord;
    this.btnRecording = btnRecording;
    this.btnReport = btnReport;
    this.btnSendRecord = btnSendRecord;
    this.btnUnBlock = btnUnBlock;
    this.buttonPhoto = buttonPhoto;
    this.buttonSend = buttonSend;
    this.buttonSticker = buttonSticker;
    this.buttonVoice = buttonVoice;
    this.chronometer = chronometer;
    this.containReplyOrForward = containReplyOrForward;
    this.flTimer = flTimer;
    this.ivSentMessage = ivSentMessage;
    this.ivSentSticker = ivSentSticker;
    this.ivTimer = ivTimer;
    this.ivTyping = ivTyping;
    this.layoutBlock = layoutBlock;
    this.layoutChat = layoutChat;
    this.llBtnBlock = llBtnBlock;
    this.llInput = llInput;
    this.revInput = revInput;
    this.tvDescriptionBlock = tvDescriptionBlock;
    this.tvTimer = tvTimer;
    this.tvTitleBlock = tvTitleBlock;
    this.tvWasBlocked = tvWasBlocked;
    this.txtRecord = txtRecord;
  }

  /**
   * Abstract: storing the value and updating the views is left to the subclass.
   */
  public abstract void setIsReplyOrForward(@Nullable Boolean isReplyOrForward);

  @Nullable
  public Boolean getIsReplyOrForward() {
    // Returns the stored field directly, without starting a binding pass; it is null until the
    // setter first assigns a value.
    return mIsReplyOrForward;
  }

  public abstract void setIsShowRecord(@Nullable Boolean isShowRecord);

  @Nullable
  public Boolean getIsShowRecord() {
    return mIsShowRecord;
  }

  public abstract void setIsTyping(@Nullable Boolean isTyping);

  @Nullable
  public Boolean getIsTyping() {
    return mIsTyping;
  }
}
