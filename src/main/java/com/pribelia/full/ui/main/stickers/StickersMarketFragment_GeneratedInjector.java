/*
 * Declares the Hilt entry point in the fragment component that the component uses to inject
 * dependencies into a StickersMarketFragment instance.
 */
package com.pribelia.full.ui.main.stickers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StickersMarketFragment.class
)
@GeneratedEntryPoint
public interface StickersMarketFragment_GeneratedInjector {
  void injectStickersMarketFragment(StickersMarketFragment stickersMarketFragment);
}
