/*
 * Makes the activity component a child of whichever component installs this module, and binds its
 * builder to Hilt's generic ActivityComponentBuilder type.
 */
package com.pribelia.netalo.app;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = {
      ChatApplication_HiltComponents$ActivityC.class
    }
)
@DisableInstallInCheck
abstract interface ChatApplication_HiltComponents$ActivityCBuilderModule {
  @Binds
  abstract ActivityComponentBuilder bind(ChatApplication_HiltComponents$ActivityC.Builder builder);
}
