/*
 * Makes the view-with-fragment component a child of whichever component installs this module, and
 * binds its builder to Hilt's ViewWithFragmentComponentBuilder type for the view manager.
 */
package com.pribelia.netalo.app;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = {
      ChatApplication_HiltComponents$ViewWithFragmentC.class
    }
)
@DisableInstallInCheck
abstract interface ChatApplication_HiltComponents$ViewWithFragmentCBuilderModule {
  @Binds
  abstract ViewWithFragmentComponentBuilder bind(ChatApplication_HiltComponents$ViewWithFragmentC.Builder builder);
}
