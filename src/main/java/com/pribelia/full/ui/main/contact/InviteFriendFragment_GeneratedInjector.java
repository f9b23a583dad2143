/*
 * Gives the Hilt fragment component a method for injecting InviteFriendFragment.
 */
package com.pribelia.full.ui.main.contact;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = InviteFriendFragment.class
)
@GeneratedEntryPoint
public interface InviteFriendFragment_GeneratedInjector {
  void injectInviteFriendFragment(InviteFriendFragment inviteFriendFragment);
}
