/*
 * Base activity for InComeActivity that wires in Hilt. The constructor registers a context
 * listener that calls inject(), which fills InComeActivity's fields from the activity component.
 * componentManager() creates that component lazily, and the default ViewModel factory is wrapped
 * so that Hilt can supply ViewModels.
 */
package com.pribelia.full.ui.main.calling;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pribelia.base.chat.base.BaseViewModel;
import com.pribelia.full.ui.main.MainSdkActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InComeActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends MainSdkActivity<DB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by double-checked locking on componentManagerLock; read it only through
   * componentManager().
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once true, inject() returns immediately, so a repeated context callback injects nothing more.
   */
  private boolean injected = false;

  Hilt_InComeActivity(int layoutId, Class<VM> viewModelClass) {
    super(layoutId, viewModelClass);
    addOnContextAvailableListener(new Hilt_InComeActivity$1(this));
  }

  protected final void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant inject() during injection
      // returns at once.
      injected = true;
      ((InComeActivity_GeneratedInjector) generatedComponent()).injectInComeActivity(UnsafeCasts.<InComeActivity>unsafeCast(this));
    }
  }

  /**
   * The null check outside the lock avoids locking once the manager exists. The check inside stops
   * two threads from each creating a manager.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles ViewModels whose names are in the key set. The activity's own default
    // factory is passed in for the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
