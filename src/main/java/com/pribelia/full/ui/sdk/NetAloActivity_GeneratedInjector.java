/*
 * Declares the Hilt entry point in the activity component that the component uses to inject
 * dependencies into a NetAloActivity.
 */
package com.pribelia.full.ui.sdk;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NetAloActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NetAloActivity_GeneratedInjector {
  void injectNetAloActivity(NetAloActivity netAloActivity);
}
