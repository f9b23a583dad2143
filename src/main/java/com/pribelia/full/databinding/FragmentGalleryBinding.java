/*
 * Declares the binding type for the gallery screen, with public fields for a tab bar, three lists
 * for image, video and file content, an empty-state text and the root layout; it has no bindable
 * variables.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentGalleryBinding extends ViewDataBinding {
  /**
   * Root view of the layout.
   */
  @NonNull
  public final ConstraintLayout clGallery;

  @NonNull
  public final RecyclerView rcvFileContent;

  @NonNull
  public final RecyclerView rcvImageContent;

  @NonNull
  public final RecyclerView rcvVideoContent;

  @NonNull
  public final TabLayout tabGallery;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Only stores the views passed in; a subclass looks them up and supplies them in this parameter
   * order.
   */
  protected FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGallery, RecyclerView rcvFileContent, RecyclerView rcvImageContent,
      RecyclerView rcvVideoContent, TabLayout tabGallery, AppCompatTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGallery = clGallery;
    this.rcvFileContent = rcvFileContent;
    this.rcvImageContent = rcvImageContent;
    this.rcvVideoContent = rcvVideoContent;
    this.tabGallery = tabGallery;
    this.tvEmpty = tvEmpty;
  }
}
