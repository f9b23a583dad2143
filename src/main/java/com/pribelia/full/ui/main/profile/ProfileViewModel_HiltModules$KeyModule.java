/*
 * Adds ProfileViewModel's class name to Hilt's view-model key set in the activity-retained
 * component, which marks it as creatable by Hilt's factory.
 */
package com.pribelia.full.ui.main.profile;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ProfileViewModel_HiltModules$KeyModule {
  private ProfileViewModel_HiltModules$KeyModule() {}

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    // Must be the same text as the map key in the matching BindsModule.
    return "com.pribelia.full.ui.main.profile.ProfileViewModel";
  }
}
