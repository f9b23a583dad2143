/*
 * Abstract binding for the main Netalo screen. It exposes the included group-call binding, the
 * bottom navigation view and the screen host as final fields. It also holds a nullable
 * isCallComing flag and a NetAloViewModel. The flag changes through the abstract setter; the view
 * model has no setter here and is set only through setVariable in the subclass.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pribelia.full.ui.sdk.NetAloViewModel;

public abstract class ActivityNetaloBinding extends ViewDataBinding {
  @NonNull
  public final GroupCallIncomeBinding groupCallIncome;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final LinearLayoutCompat screenHost;

  /**
   * Nullable: the subclass unboxes null to false, so an unset flag behaves like no incoming call.
   */
  @Bindable
  protected Boolean mIsCallComing;

  @Bindable
  protected NetAloViewModel mViewModel;

  protected ActivityNetaloBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GroupCallIncomeBinding groupCallIncome, BottomNavigationView navView,
      LinearLayoutCompat screenHost) {
    super(_bindingComponent, _root, _localFieldCount);
    // The include is held as its own binding object rather than a view, so its variables and root
    // can be reached through it.
    this.groupCallIncome = groupCallIncome;
    this.navView = navView;
    this.screenHost = screenHost;
  }

  public abstract void setIsCallComing(@Nullable Boolean isCallComing);

  @Nullable
  public Boolean getIsCallComing() {
    return mIsCallComing;
  }
}
