/*
 * Adds FAQAndTermsOfUserViewModel's class name to Hilt's view-model key set in the
 * activity-retained component. This marks the view model as one that Hilt's factory may create.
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
public final class FAQAndTermsOfUserViewModel_HiltModules$KeyModule {
  private FAQAndTermsOfUserViewModel_HiltModules$KeyModule() {}

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    // Must be the same text as the map key in the matching BindsModule.
    return "com.pribelia.full.ui.main.profile.FAQAndTermsOfUserViewModel";
  }
}
