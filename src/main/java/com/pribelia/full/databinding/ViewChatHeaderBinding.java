/*
 * Base type for the chat header binding: it exposes public non-null references to the header's
 * views and two bindable variables, the NeChatInfo shown in the header and the click callback.
 * ViewChatHeaderBindingImpl supplies the setters, which store into mItem and mHandlers and
 * schedule a rebind. The getters here return the last value set, or null before any set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack;
import com.pribelia.lite.entity.ui.NeChatInfo;

public abstract class ViewChatHeaderBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnChangeBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView checkConnection;
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowTitle;
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowToolBar;
    @NonNull
    public final com.pribelia.full.widget.avatar.AvatarView imgAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton imgBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton imgVideoCall;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton imgVoiceCall;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutNewContact;
    @NonNull
    public final android.view.View lineDevide;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAddFriend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBlock;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtChangeBackground;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtTotalMemberOrStatus;
  /**
   * Read by the implementation's executeBindings to fill the avatar and the title; a null item
   * passes null values to both.
   */
  @Bindable
  protected NeChatInfo mItem;

  /**
   * Read when a click arrives rather than during binding, so a replacement takes effect on the
   * next click.
   */
  @Bindable
  protected ViewChatHeaderCallBack mHandlers;

  /**
   * The argument order must match the casts in the implementation's constructor, which takes each
   * view from the bindings array by slot.
   */
  protected ViewChatHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnChangeBg, AppCompatTextView checkConnection, Flow flowTitle,
      Flow flowToolBar, AvatarView imgAvatar, AppCompatImageButton imgBack,
      AppCompatImageButton imgVideoCall, AppCompatImageButton imgVoiceCall,
      LinearLayoutCompat layoutNewContact, View lineDevide, AppCompatTextView tvAddFriend,
      AppCompatTextView tvBlock, AppCompatTextView txtChangeBackground, AppCompatTextView txtTitle,
      AppCompatTextView txtTotalMemberOrStatus) {
    // _localFieldCount tells the base class how many observable fields to track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeBg = btnChangeBg;
    this.checkConnection = checkConnection;
    this.flowTitle = flowTitle;
    this.flowToolBar = flowToolBar;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.imgVideoCall = imgVideoCall;
    this.imgVoiceCall = imgVoiceCall;
    this.layoutNewContact = layoutNewContact;
    this.lineDevide = lineDevide;
    this.tvAddFriend = tvAddFriend;
    this.tvBlock = tvBlock;
    this.txtChangeBackground = txtChangeBackground;
    this.txtTitle = txtTitle;
    this.txtTotalMemberOrStatus = txtTotalMemberOrStatus;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind; the views update on
   * the next binding pass.
   */
  public abstract void setItem(@Nullable NeChatInfo item);

  @Nullable
  public NeChatInfo getItem() {
    return mItem;
  }

  public abstract void setHandlers(@Nullable ViewChatHeaderCallBack handlers);

  @Nullable
  public ViewChatHeaderCallBack getHandlers() {
    return mHandlers;
  }
}
