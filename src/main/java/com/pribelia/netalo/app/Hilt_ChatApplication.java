/*
 * Base application that builds the Hilt singleton component lazily and injects the application
 * from it at creation. generatedComponent hands back the component, building it on the first call.
 * onCreate calls hiltInternalInject, which casts the component to the injector interface and fills
 * the subclass's fields.
 */
package com.pribelia.netalo.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards against injecting twice, since subclasses may call the protected hiltInternalInject
   * themselves.
   */
  private boolean injected = false;

  // The singleton component is built on first use, with this application as its context.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new DaggerChatApplication_HiltComponents_SingletonC.Builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ChatApplication.this))
          .build();
    }
  });

  /**
   * Final, so subclasses cannot replace the manager the component comes from.
   */
  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Fields are injected before the subclass's onCreate body runs.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  /**
   * Runs only once; the flag stops a second call from injecting again.
   */
  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ChatApplication_GeneratedInjector) generatedComponent()).injectChatApplication(UnsafeCasts.<ChatApplication>unsafeCast(this));
    }
  }
}
