/*
 * Adds LoginViewModel's class-name key to Hilt's view-model key set in the activity-retained
 * component. The string must match the map key in the matching BindsModule.
 */
package com.pribelia.full.ui.login;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class LoginViewModel_HiltModules$KeyModule {
  private LoginViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.pribelia.full.ui.login.LoginViewModel";
  }
}
