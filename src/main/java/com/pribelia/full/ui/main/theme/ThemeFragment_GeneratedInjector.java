/*
 * Declares the Hilt entry point in the fragment component that the component uses to inject
 * dependencies into a ThemeFragment instance.
 */
package com.pribelia.full.ui.main.theme;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ThemeFragment.class
)
@GeneratedEntryPoint
public interface ThemeFragment_GeneratedInjector {
  void injectThemeFragment(ThemeFragment themeFragment);
}
