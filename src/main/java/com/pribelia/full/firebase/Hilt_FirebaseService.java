/*
 * Base class for FirebaseService that builds a Hilt service component on first use and injects the
 * service's fields from it in onCreate. Injection runs once per instance and before the messaging
 * service's own onCreate.
 */
package com.pribelia.full.firebase;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FirebaseService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {Hilt_FirebaseService() {  }
  private volatile ServiceComponentManager componentManager;
  

  private final Object componentManagerLock = new Object();
  @Override
  @CallSuper
  public final void onCreate() {
    // The flag keeps injection to a single pass, even if onCreate is entered again on the same
    // instance.
    if (!injected) {
      injected = true;
      ((FirebaseService_GeneratedInjector) this.generatedComponent())
          .injectFirebaseService(UnsafeCasts.<FirebaseService>unsafeCast(this));
    }
    // Called after injection, so the fields are already set when the superclass's onCreate runs.
    super.onCreate();
  }
  

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

}
