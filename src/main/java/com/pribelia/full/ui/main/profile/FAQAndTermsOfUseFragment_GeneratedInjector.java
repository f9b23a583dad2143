/*
 * Connects FAQAndTermsOfUseFragment to the fragment-scoped Hilt component, which implements this
 * interface, so that injectFAQAndTermsOfUseFragment fills the fragment's injected members.
 */
package com.pribelia.full.ui.main.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FAQAndTermsOfUseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FAQAndTermsOfUseFragment_GeneratedInjector {
  void injectFAQAndTermsOfUseFragment(FAQAndTermsOfUseFragment fAQAndTermsOfUseFragment);
}
