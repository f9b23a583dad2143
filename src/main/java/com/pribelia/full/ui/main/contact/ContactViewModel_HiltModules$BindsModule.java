/*
 * Registers ContactViewModel in Hilt's view-model component map under its fully qualified class
 * name, so the Hilt view-model factory can build it by that key.
 */
package com.pribelia.full.ui.main.contact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class ContactViewModel_HiltModules$BindsModule {
  private ContactViewModel_HiltModules$BindsModule() {
  }

  /**
   * The key string must match the one supplied by the key module.
   */
  @Binds
  @IntoMap
  @StringKey("com.pribelia.full.ui.main.contact.ContactViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(ContactViewModel vm);
}
