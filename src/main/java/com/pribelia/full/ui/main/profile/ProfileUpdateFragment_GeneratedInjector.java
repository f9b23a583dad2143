/*
 * Connects ProfileUpdateFragment to the fragment-scoped Hilt component, which implements this
 * interface, so that injectProfileUpdateFragment fills that fragment's injected members.
 */
package com.pribelia.full.ui.main.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileUpdateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileUpdateFragment_GeneratedInjector {
  void injectProfileUpdateFragment(ProfileUpdateFragment profileUpdateFragment);
}
