/*
 * Adds ContactViewModel's class-name key to the activity-retained set that marks which view models
 * Hilt constructs.
 */
package com.pribelia.full.ui.main.contact;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class ContactViewModel_HiltModules$KeyModule {
  private ContactViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    // Must equal the map key in the binds module, or the two registrations no longer refer to the
    // same view model.
    return "com.pribelia.full.ui.main.contact.ContactViewModel";
  }
}
