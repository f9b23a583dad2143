/*
 * Base receiver that injects CallNotificationActionReceiver's fields from the singleton component
 * on the first onReceive call, then never again. Because of @CallSuper, subclasses must call
 * super.onReceive before touching injected fields.
 */
package com.pribelia.full.ui.main.calling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CallNotificationActionReceiver extends BroadcastReceiver {
  /**
   * Volatile, so a thread that reads true also sees the fields written during injection. It is
   * checked once outside injectedLock and again inside it.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  private final boolean onReceiveBytecodeInjectionMarker;

  public Hilt_CallNotificationActionReceiver() {
    onReceiveBytecodeInjectionMarker = false;
  }

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (injectedLock) {
        // The second check under the lock stops two concurrent first broadcasts from both
        // injecting.
        if (!injected) {
          ((CallNotificationActionReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectCallNotificationActionReceiver(UnsafeCasts.<CallNotificationActionReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
