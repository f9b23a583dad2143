/*
 * Contributes to the Hilt fragment component an entry point that injects
 * GroupMoreFunctionFragment.
 */
package com.pribelia.full.ui.main.group;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GroupMoreFunctionFragment.class
)
@GeneratedEntryPoint
public interface GroupMoreFunctionFragment_GeneratedInjector {
  void injectGroupMoreFunctionFragment(GroupMoreFunctionFragment groupMoreFunctionFragment);
}
