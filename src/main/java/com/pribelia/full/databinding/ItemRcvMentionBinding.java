/*
 * Declares the binding for one mention suggestion row with an avatar and a name text. The bindable
 * values are a mention-all flag, the user, a theme color and a token. The flag, the user and the
 * color each have an abstract setter for a concrete subclass plus a getter returning the stored
 * value. The token is held as a protected field only, and the two views are fixed in the
 * constructor and marked non-null.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class ItemRcvMentionBinding extends ViewDataBinding {

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView tvMentionName;

  /**
   * Boxed, so it can be null until the subclass setter stores a value.
   */
  @Bindable
  protected Boolean mIsMentionAll;

  @Bindable
  protected NeUser mItem;

  /**
   * Boxed Integer, so a missing color is null rather than 0.
   */
  @Bindable
  protected Integer mThemeColor;

  @Bindable
  protected String mToken;

  /**
   * The views are the already-cast entries that a generated subclass takes from its bindings
   * array.
   */
  protected ItemRcvMentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AvatarView ivAvatar, AppCompatTextView tvMentionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvMentionName = tvMentionName;
  }

  public abstract void setIsMentionAll(@Nullable Boolean IsMentionAll);

  @Nullable
  public Boolean getIsMentionAll() {
    return mIsMentionAll;
  }

  public abstract void setItem(@Nullable NeUser Item);

  @Nullable
  public NeUser getItem() {
    return mItem;
  }

  public abstract void setThemeColor(@Nullable Integer ThemeColor);

  @Nullable
  public Integer getThemeColor() {
    return mThemeColor;
  }

}
