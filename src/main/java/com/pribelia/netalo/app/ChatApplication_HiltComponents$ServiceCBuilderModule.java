/*
 * Makes the service component a child of whichever component installs this module, and binds its
 * builder to Hilt's ServiceComponentBuilder type.
 */
package com.pribelia.netalo.app;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = {
      ChatApplication_HiltComponents$ServiceC.class
    }
)
@DisableInstallInCheck
abstract interface ChatApplication_HiltComponents$ServiceCBuilderModule {
  @Binds
  abstract ServiceComponentBuilder bind(ChatApplication_HiltComponents$ServiceC.Builder builder);
}
