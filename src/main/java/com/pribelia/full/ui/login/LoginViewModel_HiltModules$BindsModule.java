/*
 * Hilt module in the ViewModel component that puts LoginViewModel into Hilt's view-model map under
 * its fully qualified class name. Hilt's factory can then build it when that key is requested.
 */
package com.pribelia.full.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class LoginViewModel_HiltModules$BindsModule {
  private LoginViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @HiltViewModelMap
  @StringKey("com.pribelia.full.ui.login.LoginViewModel")
  public abstract ViewModel binds(LoginViewModel vm);
}
