/*
 * Base class that sets up dependency injection and the view model factory for the splash activity.
 * The constructor registers a context-available listener; when the context arrives, inject() takes
 * the activity component and casts it to SplashActivity_GeneratedInjector, which fills the
 * activity's fields. The component comes from componentManager(), which builds its manager once,
 * under a lock, on first use. generatedComponent() and the view model factory both go through that
 * same manager.
 */
package com.pribelia.netalo.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.pribelia.base.chat.base.BaseViewModel;
import com.pribelia.base.chat.base.BaseDataActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SplashActivity<VM extends BaseViewModel> extends BaseDataActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock and then read without it; volatile makes the finished
   * manager visible to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector is called, so a call to inject() made during injection returns at
   * once.
   */
  private boolean injected = false;

  Hilt_SplashActivity(Integer layoutId, Class<VM> vmClass) {
    super(layoutId, vmClass);
    // Registers injection during construction so it runs before onCreate, when the context first
    // becomes available.
    _initHiltInternal();
  }

  /**
   * Runs only once; the flag stops a second context callback or a subclass call from injecting
   * again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later reads skip the lock, and the lock
    // stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    // The listener calls inject() rather than injecting directly, so the flag still limits
    // injection to one run.
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public final void onContextAvailable(Context context) {
          Hilt_SplashActivity.this.inject();
        }
      }
    );
  }

  /**
   * Subclasses may override this to supply a different manager; it runs at most once, under the
   * lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on first use, so this can be called before inject().
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt view models are created with injection and other view
    // models fall back to the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
