/*
 * Hilt module that binds BaseSDKViewModel into the ViewModel map of ViewModelComponent, keyed by
 * the class's full name.
 */
package com.pribelia.full.basechat;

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
public abstract class BaseSDKViewModel_HiltModules$BindsModule {
  private BaseSDKViewModel_HiltModules$BindsModule() {
  }

  /**
   * This StringKey must equal the string that KeyModule provides, or the key and the map entry
   * would not match.
   */
  @Binds
  @IntoMap
  @HiltViewModelMap
  @StringKey("com.pribelia.full.basechat.BaseSDKViewModel")
  public abstract ViewModel binds(BaseSDKViewModel vm);
}
