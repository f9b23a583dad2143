/*
 * Makes the fragment component a child of whichever component installs this module, and binds its
 * builder to Hilt's FragmentComponentBuilder type.
 */
package com.pribelia.netalo.app;

import dagger.Binds;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = {
      ChatApplication_HiltComponents$FragmentC.class
    }
)
@DisableInstallInCheck
abstract interface ChatApplication_HiltComponents$FragmentCBuilderModule {
  @Binds
  abstract FragmentComponentBuilder bind(ChatApplication_HiltComponents$FragmentC.Builder builder);
}
