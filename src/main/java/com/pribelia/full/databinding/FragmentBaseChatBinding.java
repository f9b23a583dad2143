/*
 * Holds every view reference of the chat screen layout plus one bindable ChatViewModel. The
 * protected constructor takes thirty-one references in a fixed order and assigns each to a final
 * public field. FragmentBaseChatBindingImpl supplies them from the array built by mapBindings, so
 * the parameter order here and the cast order there must match one for one. Five fields are
 * bindings of included layouts rather than views, which lets callers reach into those layouts
 * through nested fields. The view model sits in a protected field written by setVariable in the
 * implementation.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pribelia.full.ui.main.chat.ChatViewModel;
import com.pribelia.full.widget.chat_footer.ChatFooterView;
import com.pribelia.full.widget.chat_header.ChatHeaderView;

public abstract class FragmentBaseChatBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView btnStickerMore;

  /**
   * chatLine and viewChatLine are two separate plain Views, found by different ids in the
   * implementation.
   */
  @NonNull
  public final View chatLine;

  /**
   * A nested binding, not a view. The implementation registers it as a contained binding, so its
   * invalidation, pending checks and execution follow this binding's.
   */
  @NonNull
  public final ViewChangeBackgroundBinding containChangeBackground;

  @NonNull
  public final ViewPinMessageBinding containPinMessage;

  /**
   * dimChat, dimInput and dimToolbar are typed only as View, so callers get just the View API
   * without a cast.
   */
  @NonNull
  public final View dimChat;

  @NonNull
  public final View dimInput;

  @NonNull
  public final View dimToolbar;

  @NonNull
  public final FloatingActionButton fabScrollDown;

  @NonNull
  public final FloatingActionButton fabScrollMention;

  @NonNull
  public final FrameLayout flPullSticker;

  /**
   * The root view, read from slot 0 of the bindings array.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final GroupCallOngoingBinding includeGroupCallOnGoing;

  @NonNull
  public final SearchContentBottomBinding includeSearchContentBottom;

  /**
   * Slot 1 in the implementation; the pin-message and change-background layouts are included
   * inside it.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayoutCompat llDownloadingMedia;

  @NonNull
  public final LinearLayout llSticker;

  @NonNull
  public final RecyclerView rcvChat;

  @NonNull
  public final RecyclerView rcvMention;

  @NonNull
  public final RecyclerView rcvSearchMention;

  @NonNull
  public final RecyclerView rcvStickerCategory;

  /**
   * Included inside an unnamed FrameLayout (slot 2) that has no public field here.
   */
  @NonNull
  public final SearchHeaderBinding searchContentHeader;

  /**
   * A custom ChatHeaderView rather than a platform toolbar, so its API comes from that class.
   */
  @NonNull
  public final ChatHeaderView toolbar;

  @NonNull
  public final AppCompatTextView tvDownloading;

  @NonNull
  public final AppCompatTextView tvGroupDeleted;

  @NonNull
  public final AppCompatTextView tvSecretContent;

  @NonNull
  public final View vMention;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final ChatFooterView viewChatFooter;

  @NonNull
  public final View viewChatLine;

  @NonNull
  public final FrameLayout viewSecretWaitingAccept;

  /**
   * Uses the androidx.viewpager ViewPager, so its adapter must be a PagerAdapter.
   */
  @NonNull
  public final ViewPager vpStickerList;

  /**
   * Set only through setVariable with BR.viewModel; it stays null until then.
   */
  @Bindable
  protected ChatViewModel mViewModel;

  /**
   * Parameters follow the field order, and the implementation's casts must keep the same order,
   * since a swapped pair of same-typed views would compile but bind the wrong widgets.
   */
  protected FragmentBaseChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnStickerMore, View chatLine,
      ViewChangeBackgroundBinding containChangeBackground,
      ViewPinMessageBinding containPinMessage, View dimChat, View dimInput, View dimToolbar,
      FloatingActionButton fabScrollDown, FloatingActionButton fabScrollMention,
      FrameLayout flPullSticker, FrameLayout flRoot,
      GroupCallOngoingBinding includeGroupCallOnGoing,
      SearchContentBottomBinding includeSearchContentBottom, LinearLayout llBackground,
      LinearLayoutCompat llDownloadingMedia, LinearLayout llSticker, RecyclerView rcvChat,
      RecyclerView rcvMention, RecyclerView rcvSearchMention, RecyclerView rcvStickerCategory,
      SearchHeaderBinding searchContentHeader, ChatHeaderView toolbar,
      AppCompatTextView tvDownloading, AppCompatTextView tvGroupDeleted,
      AppCompatTextView tvSecretContent, View vMention, View vOverlay,
      ChatFooterView viewChatFooter, View viewChatLine, FrameLayout viewSecretWaitingAccept,
      ViewPager vpStickerList) {
    // The local field count is 5 in the implementation, one per included binding it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStickerMore = btnStickerMore;
    this.chatLine = chatLine;
    this.containChangeBackground = containChangeBackground;
    this.containPinMessage = containPinMessage;
    this.dimChat = dimChat;
    this.dimInput = dimInput;
    this.dimToolbar = dimToolbar;
    this.fabScrollDown = fabScrollDown;
    this.fabScrollMention = fabScrollMention;
    this.flPullSticker = flPullSticker;
    this.flRoot = flRoot;
    this.includeGroupCallOnGoing = includeGroupCallOnGoing;
    this.includeSearchContentBottom = includeSearchContentBottom;
    this.llBackground = llBackground;
    this.llDownloadingMedia = llDownloadingMedia;
    this.llSticker = llSticker;
    this.rcvChat = rcvChat;
    this.rcvMention = rcvMention;
    this.rcvSearchMention = rcvSearchMention;
    this.rcvStickerCategory = rcvStickerCategory;
    this.searchContentHeader = searchContentHeader;
    this.toolbar = toolbar;
    this.tvDownloading = tvDownloading;
    this.tvGroupDeleted = tvGroupDeleted;
    this.tvSecretContent = tvSecretContent;
    this.vMention = vMention;
    this.vOverlay = vOverlay;
    this.viewChatFooter = viewChatFooter;
    this.viewChatLine = viewChatLine;
    this.viewSecretWaitingAccept = viewSecretWaitingAccept;
    this.vpStickerList = vpStickerList;
  }

  /**
   * Returns whatever setVariable last stored, or null if nothing was set.
   */
  public ChatViewModel getViewModel() {
    return mViewModel;
  }
}
