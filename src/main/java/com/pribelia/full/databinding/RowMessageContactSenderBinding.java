/*
 * Base for a contact message row binding: it holds one image view and a bindable isSending flag
 * that a subclass applies to that view. No getter or typed setter is declared for the flag.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RowMessageContactSenderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgSend;

  @Bindable
  protected Boolean mIsSending;

  protected RowMessageContactSenderBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, AppCompatImageView imgSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSend = imgSend;
  }
}
