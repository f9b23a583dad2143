/*
 * Declares the typed holder for the change-background view: two check images and a background
 * list, each stored by the constructor as a final non-null field, with no bindable data.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewChangeBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheckBlur;

  @NonNull
  public final AppCompatImageView ivCheckForAll;

  @NonNull
  public final RecyclerView rcvChangeBackground;

  /**
   * Only stores the views already resolved by the subclass.
   */
  protected ViewChangeBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheckBlur, AppCompatImageView ivCheckForAll,
      RecyclerView rcvChangeBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckBlur = ivCheckBlur;
    this.ivCheckForAll = ivCheckForAll;
    this.rcvChangeBackground = rcvChangeBackground;
  }
}
