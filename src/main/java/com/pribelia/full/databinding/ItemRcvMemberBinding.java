/*
 * Declares the binding for a group-member row with an avatar, a remove icon, an owner-check
 * container, a swipe container and three text views. Eight bindable values cover the divider, the
 * admin, channel, leader and own-user flags, the user, the user's name and a token. The boxed
 * Boolean flags may be null and are unboxed by the generated subclass. Each value except the token
 * has an abstract setter and a getter that returns the last stored value. The subclass decides
 * which setters trigger a view refresh.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.full.widget.swipe_layout.SwipeLayout;
import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class ItemRcvMemberBinding extends ViewDataBinding {

  /**
   * Custom avatar widget; the subclass loads the image, the name and the online state into it.
   */
  @NonNull
  public final AvatarView ivMemberAvatar;

  @NonNull
  public final AppCompatImageView ivRemoveMember;

  @NonNull
  public final ConstraintLayout layoutItemCheckOwner;

  /**
   * Root view of the row, passed as slot 0 by the subclass.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Shows the role label and is hidden for rows that are neither leader nor admin.
   */
  @NonNull
  public final AppCompatTextView tvMemberLeader;

  @NonNull
  public final AppCompatTextView tvMemberName;

  /**
   * Controls the divider view held by the subclass.
   */
  @Bindable
  protected Boolean mHasDivider;

  @Bindable
  protected Boolean mIsAdmin;

  @Bindable
  protected Boolean mIsChannel;

  /**
   * Checked before mIsAdmin, so a leader shows the owner label regardless of the admin value.
   */
  @Bindable
  protected Boolean mIsLeader;

  @Bindable
  protected Boolean mIsMine;

  @Bindable
  protected NeUser mItem;

  /**
   * Displayed as the member name text instead of a name taken from the user object.
   */
  @Bindable
  protected String mMyName;

  @Bindable
  protected String mToken;

  /**
   * The argument order must match the casts in the generated subclass constructor.
   */
  protected ItemRcvMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AvatarView ivMemberAvatar, AppCompatImageView ivRemoveMember, ConstraintLayout layoutItemCheckOwner,
                                 SwipeLayout swipeLayout, AppCompatTextView tvContent, AppCompatTextView tvMemberLeader,
                                 AppCompatTextView tvMemberName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMemberAvatar = ivMemberAvatar;
    this.ivRemoveMember = ivRemoveMember;
    this.layoutItemCheckOwner = layoutItemCheckOwner;
    this.swipeLayout = swipeLayout;
    this.tvContent = tvContent;
    this.tvMemberLeader = tvMemberLeader;
    this.tvMemberName = tvMemberName;
  }

  public abstract void setHasDivider(@Nullable Boolean HasDivider);

  @Nullable
  public Boolean getHasDivider() {
    return mHasDivider;
  }

  public abstract void setIsAdmin(@Nullable Boolean IsAdmin);

  @Nullable
  public Boolean getIsAdmin() {
    return mIsAdmin;
  }

  public abstract void setIsChannel(@Nullable Boolean IsChannel);

  @Nullable
  public Boolean getIsChannel() {
    return mIsChannel;
  }

  public abstract void setIsLeader(@Nullable Boolean IsLeader);

  @Nullable
  public Boolean getIsLeader() {
    return mIsLeader;
  }

  public abstract void setIsMine(@Nullable Boolean IsMine);

  @Nullable
  public Boolean getIsMine() {
    return mIsMine;
  }

  public abstract void setItem(@Nullable NeUser Item);

  @Nullable
  public NeUser getItem() {
    return mItem;
  }

  public abstract void setMyName(@Nullable String MyName);

  @Nullable
  public String getMyName() {
    return mMyName;
  }

}
