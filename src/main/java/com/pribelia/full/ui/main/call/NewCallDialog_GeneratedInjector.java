/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * injects the dependencies of a NewCallDialog instance.
 */
package com.pribelia.full.ui.main.call;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NewCallDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewCallDialog_GeneratedInjector {
  void injectNewCallDialog(NewCallDialog newCallDialog);
}
