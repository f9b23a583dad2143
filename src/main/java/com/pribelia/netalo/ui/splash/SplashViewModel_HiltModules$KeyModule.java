/*
 * Adds SplashViewModel's fully qualified class name to the set of view model keys in the
 * activity-retained component; the string must equal the map key in the binds module.
 */
package com.pribelia.netalo.ui.splash;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class SplashViewModel_HiltModules$KeyModule {
  private SplashViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.pribelia.netalo.ui.splash.SplashViewModel";
  }
}
