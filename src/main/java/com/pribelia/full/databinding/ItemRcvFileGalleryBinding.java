/*
 * Declares the binding for one file entry in a gallery list, holding the file icon, its container
 * and the name and description text views. A single bindable media item is declared here; a
 * concrete subclass implements setItem to store it and refresh the views, and getItem returns
 * whatever was last stored. The view fields are assigned once in the constructor and marked
 * non-null.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.lite.entity.ui.media.NeMedia;

public abstract class ItemRcvFileGalleryBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivItemFile;

  @NonNull
  public final RelativeLayout rlItemFile;

  @NonNull
  public final AppCompatTextView tvItemFileDescription;

  @NonNull
  public final AppCompatTextView tvItemFileName;

  /**
   * Written by the subclass setter; it stays null until an item is bound.
   */
  @Bindable
  protected NeMedia mItem;

  /**
   * The argument order must match the casts made in the generated subclass constructor.
   */
  protected ItemRcvFileGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatImageView ivItemFile, RelativeLayout rlItemFile, AppCompatTextView tvItemFileDescription,
                                      AppCompatTextView tvItemFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemFile = ivItemFile;
    this.rlItemFile = rlItemFile;
    this.tvItemFileDescription = tvItemFileDescription;
    this.tvItemFileName = tvItemFileName;
  }

  public abstract void setItem(@Nullable NeMedia item);

  @Nullable
  public NeMedia getItem() {
    return mItem;
  }

}
