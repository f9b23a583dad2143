/*
 * Registers StickersMarketViewModel in Hilt's view-model map within the view-model component, so
 * the Hilt view-model factory can build it when asked for that class.
 */
package com.pribelia.full.ui.main.stickers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class StickersMarketViewModel_HiltModules$BindsModule {
  private StickersMarketViewModel_HiltModules$BindsModule() {
  }

  /**
   * The string key must exactly match the name the key module adds to the key set, or the factory
   * cannot find this binding.
   */
  @Binds
  @IntoMap
  @StringKey("com.pribelia.full.ui.main.stickers.StickersMarketViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(StickersMarketViewModel vm);
}
