/*
 * Declares the typed holder for the add-member popup. Plain views are exposed directly, while
 * three included sub-layouts are exposed as their own binding objects, so their views are reached
 * through those objects. The constructor only stores what the subclass resolved, and the class
 * declares no bindable variables.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewAddMemberPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icClose;

  /**
   * Nested binding for an included layout, with its views reached through this object's own
   * fields. The subclass forwards invalidation, pending checks, lifecycle owner and binding passes
   * to it.
   */
  @NonNull
  public final LayoutItemBottomUserBinding layoutAddMember;

  @NonNull
  public final ItemContactsEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutItemSearchBinding layoutSearch;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateMember;

  /**
   * Stores the views and nested bindings already resolved by the subclass and does no lookup
   * itself.
   */
  protected ViewAddMemberPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icClose, LayoutItemBottomUserBinding layoutAddMember,
      ItemContactsEmptyBinding layoutEmpty, LayoutItemSearchBinding layoutSearch,
      LinearLayoutCompat llTitle, RecyclerView recyclerView, AppCompatTextView tvClose,
      AppCompatTextView tvCount, AppCompatTextView tvTitle, AppCompatTextView tvUpdateMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icClose = icClose;
    this.layoutAddMember = layoutAddMember;
    this.layoutEmpty = layoutEmpty;
    this.layoutSearch = layoutSearch;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.tvUpdateMember = tvUpdateMember;
  }
}
