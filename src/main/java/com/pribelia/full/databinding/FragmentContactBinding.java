/*
 * Declares the contact screen's view references and its two bindable variables.
 * FragmentContactBindingImpl fills the views by passing the mapped views into the protected
 * constructor, and stores the variables in its setVariable.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pribelia.full.ui.main.MainSdkViewModel;
import com.pribelia.full.ui.main.contact.ContactViewModel;
import com.pribelia.full.widget.EmptyView;
import com.pribelia.full.widget.toolbar.CoreToolBar;

public abstract class FragmentContactBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout flContactContainer;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ConstraintLayout llSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final CardView sortCardView;

  @NonNull
  public final Spinner sortContactSpinner;

  @NonNull
  public final AppCompatImageView sortContactSpinnerArrow;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final CoreToolBar toolbar;

  /**
   * FragmentContactBindingImpl reads listContact from this model to fill recyclerView, and setting
   * it there triggers a rebind.
   */
  @Bindable
  protected MainSdkViewModel mMainViewModel;

  /**
   * Only stored by the subclass's setVariable; no binding expression reads it, so setting it
   * schedules no rebind.
   */
  @Bindable
  protected ContactViewModel mViewModel;

  /**
   * The subclass hands the views over in this exact parameter order; _localFieldCount is how many
   * observable fields the subclass tracks, which is 0 in FragmentContactBindingImpl.
   */
  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, FrameLayout flContactContainer, Guideline leftGuideline,
      ConstraintLayout llSort, RecyclerView recyclerView, Guideline rightGuideline,
      CardView sortCardView, Spinner sortContactSpinner, AppCompatImageView sortContactSpinnerArrow,
      SwipeRefreshLayout swipeLayout, CoreToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.flContactContainer = flContactContainer;
    this.leftGuideline = leftGuideline;
    this.llSort = llSort;
    this.recyclerView = recyclerView;
    this.rightGuideline = rightGuideline;
    this.sortCardView = sortCardView;
    this.sortContactSpinner = sortContactSpinner;
    this.sortContactSpinnerArrow = sortContactSpinnerArrow;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns whatever setVariable last stored, or null before any assignment.
   */
  public ContactViewModel getViewModel() {
    return mViewModel;
  }
}
