/*
 * Holds the views of a block-list layout: a toolbar, a list, an empty-state label, an avatar
 * image, a second label and two guidelines inside a ConstraintLayout. No bindable variable is
 * declared, so the class only exposes view references. The protected constructor assigns those
 * references in parameter order.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelia.full.widget.toolbar.CoreToolBar;

public abstract class FragmentBlockListBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView imgChooseAvatar;

  /**
   * leftGuideline and rightGuideline are Guidelines, which only position other views and draw
   * nothing.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * llBlock is a ConstraintLayout despite its ll prefix.
   */
  @NonNull
  public final ConstraintLayout llBlock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * A custom CoreToolBar, so its API comes from that class rather than a platform toolbar.
   */
  @NonNull
  public final CoreToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvInviteFiend;

  /**
   * The constructor takes eight references after the base arguments, and a caller must pass them
   * in exactly this order, because the two Guideline parameters and the two AppCompatTextView
   * parameters would each accept their partner's value.
   */
  protected FragmentBlockListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgChooseAvatar, Guideline leftGuideline, ConstraintLayout llBlock,
      RecyclerView recyclerView, Guideline rightGuideline, CoreToolBar toolbar,
      AppCompatTextView tvEmpty, AppCompatTextView tvInviteFiend) {
    // The binding component, root and local field count go to ViewDataBinding before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChooseAvatar = imgChooseAvatar;
    this.leftGuideline = leftGuideline;
    this.llBlock = llBlock;
    this.recyclerView = recyclerView;
    this.rightGuideline = rightGuideline;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvInviteFiend = tvInviteFiend;
  }
}
