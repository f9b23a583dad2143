/*
 * Hilt entry point on the fragment component. Casting that component to this interface lets
 * MessageFunctionDialog's dependencies be injected into a given instance.
 */
package com.pribelia.full.ui.main.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MessageFunctionDialog.class
)
public interface MessageFunctionDialog_GeneratedInjector {
  void injectMessageFunctionDialog(MessageFunctionDialog messageFunctionDialog);
}
