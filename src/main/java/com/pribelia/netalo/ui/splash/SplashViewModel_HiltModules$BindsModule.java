/*
 * Binds SplashViewModel into the view model component's map, keyed by its fully qualified class
 * name, which the Hilt view model factory looks up to build it with injection.
 */
package com.pribelia.netalo.ui.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class SplashViewModel_HiltModules$BindsModule {
  private SplashViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.pribelia.netalo.ui.splash.SplashViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(SplashViewModel vm);
}
