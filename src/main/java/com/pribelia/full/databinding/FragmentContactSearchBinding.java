/*
 * Holds the view references of the contact search screen, taken from a concrete subclass through
 * the protected constructor. layoutEmpty and searchHeader are bindings of included layouts, so
 * their inner views are reached through those bindings. There are no bindable variables, so only
 * references are kept.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentContactSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDeleteAll;

  @NonNull
  public final Flow flowDelete;

  @NonNull
  public final Flow flowRecent;

  /**
   * This is the included empty state layout's own binding rather than a view, so its views are
   * reached through it.
   */
  @NonNull
  public final ItemContactsEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rcvRecentlyContact;

  @NonNull
  public final RecyclerView rcvRecentlySearch;

  /**
   * This is the included search header's own binding, reached the same way as layoutEmpty.
   */
  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final AppCompatTextView tvTitleRecentlyContact;

  @NonNull
  public final AppCompatTextView txtRecent;

  /**
   * Stores each reference in the order the subclass passes them; none of them is checked for null
   * here.
   */
  protected FragmentContactSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDeleteAll, Flow flowDelete, Flow flowRecent,
      ItemContactsEmptyBinding layoutEmpty, RecyclerView rcvRecentlyContact,
      RecyclerView rcvRecentlySearch, SearchHeaderBinding searchHeader,
      AppCompatTextView tvTitleRecentlyContact, AppCompatTextView txtRecent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteAll = btnDeleteAll;
    this.flowDelete = flowDelete;
    this.flowRecent = flowRecent;
    this.layoutEmpty = layoutEmpty;
    this.rcvRecentlyContact = rcvRecentlyContact;
    this.rcvRecentlySearch = rcvRecentlySearch;
    this.searchHeader = searchHeader;
    this.tvTitleRecentlyContact = tvTitleRecentlyContact;
    this.txtRecent = txtRecent;
  }
}
