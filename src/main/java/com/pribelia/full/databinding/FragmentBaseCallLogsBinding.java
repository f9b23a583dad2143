/*
 * Holds the views of a call-log layout: an empty-state view, a swipeable list and the
 * SwipeRefreshLayout that contains them. It also holds two bindable view-model slots. The
 * protected constructor receives the views from FragmentBaseCallLogsBindingImpl, whose setVariable
 * fills mMainViewModel and mViewModel.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pribelia.full.ui.main.MainSdkViewModel;
import com.pribelia.full.ui.main.call.CallLogViewModel;
import com.pribelia.full.widget.EmptyView;
import com.pribelia.full.widget.swipe_layout.SwipeRecylerView;

public abstract class FragmentBaseCallLogsBinding extends ViewDataBinding {

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SwipeRecylerView rcvCallLogs;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @Bindable
  protected MainSdkViewModel mMainViewModel;

  @Bindable
  protected CallLogViewModel mViewModel;

  protected FragmentBaseCallLogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, SwipeRecylerView rcvCallLogs, SwipeRefreshLayout swipeLayout) {
    // The local field count is passed through unchanged; the implementation passes 0 because it
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.rcvCallLogs = rcvCallLogs;
    this.swipeLayout = swipeLayout;
  }

  /**
   * Only mViewModel has a getter; mMainViewModel is reachable only through the protected field.
   */
  public CallLogViewModel getViewModel() {
    return mViewModel;
  }
}
