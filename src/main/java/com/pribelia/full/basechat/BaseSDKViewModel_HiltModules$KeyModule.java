/*
 * Adds BaseSDKViewModel's full class name to Hilt's ViewModel key set in the activity-retained
 * component.
 */
package com.pribelia.full.basechat;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class BaseSDKViewModel_HiltModules$KeyModule {
  private BaseSDKViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {

    // Must stay identical to the StringKey on the binding in BindsModule.
    return "com.pribelia.full.basechat.BaseSDKViewModel";
  }
}
