/*
 * Hilt module in the ViewModel component that puts MainSdkViewModel into Hilt's view-model map
 * under its fully qualified class name. Hilt's factory can then build it when that key is
 * requested.
 */
package com.pribelia.full.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class MainSdkViewModel_HiltModules$BindsModule {
  private MainSdkViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @HiltViewModelMap
  @StringKey("com.pribelia.full.ui.main.MainSdkViewModel")
  public abstract ViewModel binds(MainSdkViewModel vm);
}
