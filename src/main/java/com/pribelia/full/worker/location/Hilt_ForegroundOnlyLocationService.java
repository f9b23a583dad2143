/*
 * Abstract base for ForegroundOnlyLocationService that creates the service's component manager
 * lazily and injects the service's members once in onCreate, before Service.onCreate runs.
 */
package com.pribelia.full.worker.location;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ForegroundOnlyLocationService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Volatile together with the double-checked lock in componentManager, so callers on different
   * threads all see the same single manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against injecting a second time if onCreate runs again.
   */
  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend this base.
   */
  Hilt_ForegroundOnlyLocationService() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so injected fields are already set when subclass code
    // after its super call runs.
    if (!injected) {
      injected = true;
      ((ForegroundOnlyLocationService_GeneratedInjector) this.generatedComponent()).injectForegroundOnlyLocationService(UnsafeCasts.<ForegroundOnlyLocationService>unsafeCast(this));
    }
    super.onCreate();
  }
}
