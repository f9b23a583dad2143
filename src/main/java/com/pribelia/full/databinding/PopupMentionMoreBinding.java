/*
 * Declares the typed view fields and the bindable user variable of the mention-more popup: a
 * cancel button, a function row and three text views. Subclasses pass the resolved views through
 * the constructor and must implement setUser, which stores the user in mUser for the bind pass to
 * read.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class PopupMentionMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final LinearLayout layoutFunction;

  @NonNull
  public final AppCompatTextView tvGoInfo;

  @NonNull
  public final AppCompatTextView tvGoMessage;

  @NonNull
  public final AppCompatTextView tvUser;

  /**
   * Nullable user; the implementing class reads its display name into tvUser, or shows null text
   * when this is null.
   */
  @Bindable
  protected NeUser mUser;

  /**
   * The three AppCompatTextView parameters share a type, so swapped arguments compile but bind the
   * wrong view.
   */
  protected PopupMentionMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, LinearLayout layoutFunction, AppCompatTextView tvGoInfo,
      AppCompatTextView tvGoMessage, AppCompatTextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.layoutFunction = layoutFunction;
    this.tvGoInfo = tvGoInfo;
    this.tvGoMessage = tvGoMessage;
    this.tvUser = tvUser;
  }

  public abstract void setUser(@Nullable NeUser user);
}
