/*
 * Lets the fragment-scoped Hilt component inject BlockListFragment: the component implements this
 * interface, and calling injectBlockListFragment fills that fragment's injected members.
 */
package com.pribelia.full.ui.main.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BlockListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BlockListFragment_GeneratedInjector {
  void injectBlockListFragment(BlockListFragment blockListFragment);
}
