/*
 * Entry point installed in the activity component. Hilt_SplashActivity.inject() casts the
 * component to this interface and calls injectSplashActivity to fill the splash activity's
 * injected fields.
 */
package com.pribelia.netalo.ui.splash;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SplashActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashActivity_GeneratedInjector {
  /**
   * The activity's base class casts its activity component to this interface to inject fields.
   */
  void injectSplashActivity(SplashActivity splashActivity);
}
