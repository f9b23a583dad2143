/*
 * Lets the fragment-scoped Hilt component inject CampaignFragment by implementing this interface,
 * and injectCampaignFragment supplies the fragment's injected members.
 */
package com.pribelia.full.ui.main.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CampaignFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CampaignFragment_GeneratedInjector {
  void injectCampaignFragment(CampaignFragment campaignFragment);
}
