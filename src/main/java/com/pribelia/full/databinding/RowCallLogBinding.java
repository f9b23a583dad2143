/*
 * Declares the views and bindable variables of a call-log list row: a SwipeLayout, a remove
 * action, an AvatarView, caller name, content and time-ago text views, a call-info icon and a
 * content layout. Three variables, a language string, a call-log item and a call log, are held in
 * protected fields that subclasses fill through the abstract setters. The constructor only stores
 * the views it is given.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.full.widget.swipe_layout.SwipeLayout;
import com.pribelia.lite.entity.ui.call.NeCallLog;
import com.pribelia.lite.entity.ui.call.NeCallLogItem;

public abstract class RowCallLogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat actionRemove;

  @NonNull
  public final AppCompatImageView callInfo;

  @NonNull
  public final AppCompatTextView callerName;

  @NonNull
  public final AvatarView imgAvatar;

  @NonNull
  public final ConstraintLayout layoutCallLogs;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTimeAgo;

  /**
   * Nullable language string; no getter is declared, so only subclasses read it.
   */
  @Bindable
  protected String mLanguage;

  /**
   * Typed as NeCallLogItem, unlike mItem below, which is an NeCallLog; setCallLogItem and setItem
   * are not interchangeable.
   */
  @Bindable
  protected NeCallLogItem mCallLogItem;

  @Bindable
  protected NeCallLog mItem;

  /**
   * callerName, tvContent and tvTimeAgo share a type, so their argument order must match the
   * subclass call or the texts land in the wrong views.
   */
  protected RowCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat actionRemove, AppCompatImageView callInfo, AppCompatTextView callerName,
      AvatarView imgAvatar, ConstraintLayout layoutCallLogs, SwipeLayout swipeLayout,
      AppCompatTextView tvContent, AppCompatTextView tvTimeAgo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRemove = actionRemove;
    this.callInfo = callInfo;
    this.callerName = callerName;
    this.imgAvatar = imgAvatar;
    this.layoutCallLogs = layoutCallLogs;
    this.swipeLayout = swipeLayout;
    this.tvContent = tvContent;
    this.tvTimeAgo = tvTimeAgo;
  }

  public abstract void setLanguage(@Nullable String language);

  public abstract void setCallLogItem(@Nullable NeCallLogItem callLogItem);

  public abstract void setItem(@Nullable NeCallLog item);
}
