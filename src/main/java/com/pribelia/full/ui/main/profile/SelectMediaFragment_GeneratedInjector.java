/*
 * Connects SelectMediaFragment to the fragment-scoped Hilt component, which implements this
 * interface, so that injectSelectMediaFragment fills that fragment's injected members.
 */
package com.pribelia.full.ui.main.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectMediaFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectMediaFragment_GeneratedInjector {
  void injectSelectMediaFragment(SelectMediaFragment selectMediaFragment);
}
