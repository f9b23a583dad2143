/*
 * Abstract base for the auth layout binding; it declares no views or variables beyond what
 * ViewDataBinding provides.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAuthBinding extends ViewDataBinding {
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
