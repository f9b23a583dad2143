/*
 * Declares the typed view holder for the add-contact dialog layout: one final field per view with
 * an id, plus a bindable NeUser item. The concrete subclass finds each view in the inflated
 * hierarchy and passes it to the constructor, which only stores it. setItem is abstract, so the
 * subclass decides how the item reaches the views. Because the fields are final and non-null,
 * callers can read them right after construction without lookups or null checks.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class ViewAddContactDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatImageView imgClear;

  @NonNull
  public final AppCompatImageView imgClearPhone;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AvatarView tvAvatar;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatEditText tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneTitle;

  @NonNull
  public final AppCompatEditText txtName;

  @NonNull
  public final View viewName;

  @NonNull
  public final View viewPhone;

  /**
   * Holds the last value given to setItem and may be null. The Bindable annotation lets
   * notifyPropertyChanged tell listeners when the value changes.
   */
  @Bindable
  protected NeUser mItem;

  protected ViewAddContactDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icClose, AppCompatImageView imgClear, AppCompatImageView imgClearPhone,
      Guideline leftGuideline, View lineDivider, ProgressBar progressLoading,
      Guideline rightGuideline, AppCompatTextView textView, AppCompatTextView textView2,
      AvatarView tvAvatar, AppCompatTextView tvDone, AppCompatTextView tvName,
      AppCompatEditText tvPhone, AppCompatTextView tvPhoneTitle, AppCompatEditText txtName,
      View viewName, View viewPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icClose = icClose;
    this.imgClear = imgClear;
    this.imgClearPhone = imgClearPhone;
    this.leftGuideline = leftGuideline;
    this.lineDivider = lineDivider;
    this.progressLoading = progressLoading;
    this.rightGuideline = rightGuideline;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvAvatar = tvAvatar;
    this.tvDone = tvDone;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.txtName = txtName;
    this.viewName = viewName;
    this.viewPhone = viewPhone;
  }

  /**
   * Implementations store the item and schedule a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable NeUser item);
}
