/*
 * Base class for LoginActivity that injects its fields from a Hilt activity component built on
 * first use. The constructor registers a ContextAvailableListener, so inject runs when the context
 * becomes available. inject casts the component to LoginActivity_GeneratedInjector and hands it
 * this instance. The class also replaces the default ViewModel factory, so view models bound in
 * Hilt modules are built by Hilt.
 */
package com.pribelia.full.ui.login;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pribelia.base.chat.base.BaseViewModel;
import com.pribelia.full.basechat.BaseSDKActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import org.jetbrains.annotations.Nullable;

public abstract class Hilt_LoginActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BaseSDKActivity<DB, VM> implements GeneratedComponentManagerHolder {private volatile ActivityComponentManager componentManager;
  

  private final Object componentManagerLock = new Object();
  protected final void inject() {
    // The flag makes every call after the first do nothing, so fields are injected only once.
    if (!injected) {
      injected = true;
      ((LoginActivity_GeneratedInjector) this.generatedComponent())
          .injectLoginActivity(UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }
  
  /**
   * layoutResID may be null. Both arguments pass unchanged to BaseSDKActivity, and registering the
   * listener here puts injection in place before any context exists.
   */
  Hilt_LoginActivity(@Nullable Integer layoutResID, Class<VM> vmClass) {    super(layoutResID, vmClass);
    this.addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the field is set, and the
    // second check under the lock stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

    @Override

  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so view models keyed in Hilt's view-model map come from Hilt
    // and all others fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

}
