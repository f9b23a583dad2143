/*
 * Makes the plain view component a child of whichever component installs this module, and binds
 * its builder to Hilt's ViewComponentBuilder type.
 */
package com.pribelia.netalo.app;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = {
      ChatApplication_HiltComponents$ViewC.class
    }
)
@DisableInstallInCheck
abstract interface ChatApplication_HiltComponents$ViewCBuilderModule {
  @Binds
  abstract ViewComponentBuilder bind(ChatApplication_HiltComponents$ViewC.Builder builder);
}
