/*
 * Hilt entry point on the activity component. Hilt_InComeActivity.inject casts that component to
 * this interface to fill InComeActivity's fields.
 */
package com.pribelia.full.ui.main.calling;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = InComeActivity.class
)
public interface InComeActivity_GeneratedInjector {
  void injectInComeActivity(InComeActivity inComeActivity);
}
