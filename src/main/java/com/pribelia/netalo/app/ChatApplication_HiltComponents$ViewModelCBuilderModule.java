/*
 * Makes the view model component a child of whichever component installs this module, and binds
 * its builder to Hilt's ViewModelComponentBuilder type.
 */
package com.pribelia.netalo.app;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = {
      ChatApplication_HiltComponents$ViewModelC.class
    }
)
@DisableInstallInCheck
abstract interface ChatApplication_HiltComponents$ViewModelCBuilderModule {
  @Binds
  abstract ViewModelComponentBuilder bind(ChatApplication_HiltComponents$ViewModelC.Builder builder);
}
