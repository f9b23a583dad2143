/*
 * Connects ReferralCodeFragment to the fragment-scoped Hilt component, which implements this
 * interface, so that injectReferralCodeFragment fills that fragment's injected members.
 */
package com.pribelia.full.ui.main.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReferralCodeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReferralCodeFragment_GeneratedInjector {
  void injectReferralCodeFragment(ReferralCodeFragment referralCodeFragment);
}
