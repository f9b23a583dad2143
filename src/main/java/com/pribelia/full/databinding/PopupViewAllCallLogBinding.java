/*
 * Declares the views of the all-call-logs popup: a close icon, two guidelines, a RecyclerView and
 * a title text. It has no bindable variables; a subclass finds the views and hands them to this
 * constructor, which stores each in a public final field.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupViewAllCallLogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * The two Guideline parameters share a type, so passing them swapped compiles but mixes up left
   * and right.
   */
  protected PopupViewAllCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icClose, Guideline leftGuideline, RecyclerView recyclerView,
      Guideline rightGuideline, AppCompatTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icClose = icClose;
    this.leftGuideline = leftGuideline;
    this.recyclerView = recyclerView;
    this.rightGuideline = rightGuideline;
    this.txtTitle = txtTitle;
  }
}
