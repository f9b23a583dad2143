/*
 * Holds the views of a row with one image view inside a LinearLayout container, plus two bindable
 * values: a divider flag and an item string. The subclass locates the views and passes them in.
 * The getters read back the protected fields that the subclass's setters write.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RowImageMessage9picBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardViewImage;

  @NonNull
  public final AppCompatImageView imgTwoImage1;

  @Bindable
  protected Boolean mHasDivider;

  @Bindable
  protected String mItem;

  /**
   * Each view is stored unchanged in a final field. The located views come from the subclass's
   * bindings array, which it builds before this runs.
   */
  protected RowImageMessage9picBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardViewImage, AppCompatImageView imgTwoImage1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewImage = cardViewImage;
    this.imgTwoImage1 = imgTwoImage1;
  }

  public abstract void setHasDivider(@Nullable Boolean hasDivider);

  @Nullable
  public Boolean getHasDivider() {
    return mHasDivider;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

}
