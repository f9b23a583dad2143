/*
 * Connects LanguageDialogBottomFragment to the fragment-scoped Hilt component, which implements
 * this interface, so that injectLanguageDialogBottomFragment fills that bottom sheet's injected
 * members.
 */
package com.pribelia.full.ui.main.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LanguageDialogBottomFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LanguageDialogBottomFragment_GeneratedInjector {
  void injectLanguageDialogBottomFragment(LanguageDialogBottomFragment languageDialogBottomFragment);
}
