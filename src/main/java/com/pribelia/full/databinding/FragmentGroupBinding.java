/*
 * Declares the binding type for the group list screen: public fields for an empty view, a progress
 * indicator, a swipeable list inside a refresh layout and a toolbar, plus bindable main and group
 * view models for a subclass to set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pribelia.full.ui.main.MainSdkViewModel;
import com.pribelia.full.ui.main.group.GroupViewModel;
import com.pribelia.full.widget.EmptyView;
import com.pribelia.full.widget.swipe_layout.SwipeRecyclerView;
import com.pribelia.full.widget.toolbar.CoreToolBar;

public abstract class FragmentGroupBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final CircularProgressIndicator progressLoading;

  @NonNull
  public final SwipeRecyclerView rcvGroup;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final CoreToolBar toolbar;

  /**
   * Marked bindable so a subclass setter can notify observers of this variable by its BR id.
   */
  @Bindable
  protected MainSdkViewModel mMainViewModel;

  @Bindable
  protected GroupViewModel mViewModel;

  /**
   * Passes the local field count to ViewDataBinding, then stores the views in the order given.
   */
  protected FragmentGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, CircularProgressIndicator progressLoading, SwipeRecyclerView rcvGroup,
      SwipeRefreshLayout swipeLayout, CoreToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.progressLoading = progressLoading;
    this.rcvGroup = rcvGroup;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
  }

  /**
   * Exposes only the group view model, which is null until set.
   */
  public GroupViewModel getViewModel() {
    return mViewModel;
  }
}
