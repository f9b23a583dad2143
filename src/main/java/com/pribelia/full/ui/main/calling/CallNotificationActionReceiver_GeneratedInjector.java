/*
 * Declares the Hilt entry point on the application-wide singleton component that injects
 * CallNotificationActionReceiver. Hilt_CallNotificationActionReceiver casts that component to this
 * interface when the first broadcast arrives.
 */
package com.pribelia.full.ui.main.calling;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = CallNotificationActionReceiver.class
)
public interface CallNotificationActionReceiver_GeneratedInjector {
  void injectCallNotificationActionReceiver(CallNotificationActionReceiver callNotificationActionReceiver);
}
