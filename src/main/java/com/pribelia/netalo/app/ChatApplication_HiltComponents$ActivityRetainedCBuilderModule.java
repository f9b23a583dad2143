/*
 * Makes the activity-retained component a child of whichever component installs this module, and
 * binds its builder to Hilt's ActivityRetainedComponentBuilder so the retained manager can look it
 * up.
 */
package com.pribelia.netalo.app;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = {
      ChatApplication_HiltComponents$ActivityRetainedC.class
    }
)
@DisableInstallInCheck
abstract interface ChatApplication_HiltComponents$ActivityRetainedCBuilderModule {
  @Binds
  abstract ActivityRetainedComponentBuilder bind(ChatApplication_HiltComponents$ActivityRetainedC.Builder builder);
}
