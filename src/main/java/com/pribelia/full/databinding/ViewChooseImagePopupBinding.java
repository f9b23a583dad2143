/*
 * Holds non-null references to the two rows of an image-choosing popup, llTakePhoto and
 * llPhotoLibrary. The layout binds no variables, so these views are the binding's whole public
 * surface.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewChooseImagePopupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llPhotoLibrary;
    @NonNull
    public final android.widget.LinearLayout llTakePhoto;

  protected ViewChooseImagePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPhotoLibrary, LinearLayout llTakePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPhotoLibrary = llPhotoLibrary;
    this.llTakePhoto = llTakePhoto;
  }
}
