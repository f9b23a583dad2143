/*
 * Declares a fragment-component entry point through which Hilt injects ContactSearchFragment.
 */
package com.pribelia.full.ui.main.contact;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ContactSearchFragment.class
)
@GeneratedEntryPoint
public interface ContactSearchFragment_GeneratedInjector {
  /**
   * Takes the fragment to populate; its dependencies come from the fragment component this
   * interface is installed in.
   */
  void injectContactSearchFragment(ContactSearchFragment contactSearchFragment);
}
