/*
 * Contributes to the Hilt fragment component an entry point that injects InviteFriendInfoFragment.
 */
package com.pribelia.full.ui.main.contact;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = InviteFriendInfoFragment.class
)
@GeneratedEntryPoint
public interface InviteFriendInfoFragment_GeneratedInjector {
  void injectInviteFriendInfoFragment(InviteFriendInfoFragment inviteFriendInfoFragment);
}
