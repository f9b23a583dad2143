/*
 * Adds SelectMediaViewModel to Hilt's view-model map in the view-model component, so Hilt's
 * factory can build it by key. The binding only exposes the injected instance as a ViewModel.
 */
package com.pribelia.full.ui.main.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class SelectMediaViewModel_HiltModules$BindsModule {
  private SelectMediaViewModel_HiltModules$BindsModule() {}

  @Binds
  @IntoMap
  @HiltViewModelMap
  @StringKey("com.pribelia.full.ui.main.profile.SelectMediaViewModel")
  public abstract ViewModel binds(SelectMediaViewModel viewModel);
}
