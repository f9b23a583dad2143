/*
 * Adds the StickersMarketViewModel class name to Hilt's view-model key set in the
 * activity-retained component, which marks that view model as provided by Hilt.
 */
package com.pribelia.full.ui.main.stickers;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class StickersMarketViewModel_HiltModules$KeyModule {
  private StickersMarketViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    // Must equal the @StringKey on the binds module character for character.
    return "com.pribelia.full.ui.main.stickers.StickersMarketViewModel";
  }
}
