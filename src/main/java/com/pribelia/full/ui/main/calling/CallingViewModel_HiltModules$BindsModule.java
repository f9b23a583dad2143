/*
 * Puts CallingViewModel into Hilt's ViewModel map inside the ViewModel component. Its fully
 * qualified class name is the key, so Hilt's ViewModel factory can construct it by name.
 */
package com.pribelia.full.ui.main.calling;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * The module that binds the ViewModel to a key in map.
 */
@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class CallingViewModel_HiltModules$BindsModule {
  private CallingViewModel_HiltModules$BindsModule() {}

  /**
   * The key string must equal the one CallingViewModel_HiltModules$KeyModule adds to the key set.
   * Otherwise the factory cannot pair the name with this binding.
   */
  @Binds
  @IntoMap
  @StringKey("com.pribelia.full.ui.main.calling.CallingViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(CallingViewModel vm);
}
