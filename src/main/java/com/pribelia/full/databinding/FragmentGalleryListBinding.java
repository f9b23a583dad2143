/*
 * Declares the binding type for the gallery list screen, holding the root layout, a frame
 * container and the toolbar as public fields, with no bindable variables.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.toolbar.CoreToolBar;

public abstract class FragmentGalleryListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGallery;

  @NonNull
  public final FrameLayout flGallery;

  @NonNull
  public final CoreToolBar toolbarGallery;

  /**
   * Stores the views as given; a subclass supplies them already looked up.
   */
  protected FragmentGalleryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGallery, FrameLayout flGallery, CoreToolBar toolbarGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGallery = clGallery;
    this.flGallery = flGallery;
    this.toolbarGallery = toolbarGallery;
  }
}
