/*
 * Adds ChatViewModel's class name to Hilt's ViewModel key set at activity-retained scope. This
 * marks the ViewModel as one that Hilt's factory supplies.
 */
package com.pribelia.full.ui.main.chat;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class ChatViewModel_HiltModules$KeyModule {
  private ChatViewModel_HiltModules$KeyModule() {}

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    // Same string as the map key in ChatViewModel_HiltModules$BindsModule.
    return "com.pribelia.full.ui.main.chat.ChatViewModel";
  }
}
