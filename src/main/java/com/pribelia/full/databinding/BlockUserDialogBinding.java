/*
 * Abstract binding for the block-user dialog. It gives final references to the search field, the
 * clear and search icons, the list, the cancel and count texts and the done button. It declares no
 * bindable variables, so nothing here refreshes views from data. Callers reach the views through
 * these fields once the subclass has supplied them.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BlockUserDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final AppCompatImageView icClear;

  @NonNull
  public final AppCompatImageView imgSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatButton tvDone;

  /**
   * Assigns each view exactly once. The subclass passes them in this parameter order together with
   * its local field count, and the fields never change after construction.
   */
  protected BlockUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editSearch, AppCompatImageView icClear, AppCompatImageView imgSearch,
      RecyclerView recyclerView, AppCompatTextView tvCancel, AppCompatTextView tvCount,
      AppCompatButton tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearch = editSearch;
    this.icClear = icClear;
    this.imgSearch = imgSearch;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvDone = tvDone;
  }
}
