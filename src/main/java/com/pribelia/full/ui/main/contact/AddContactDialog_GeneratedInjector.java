/*
 * Lets Hilt's fragment component inject dependencies into AddContactDialog instances.
 */
package com.pribelia.full.ui.main.contact;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AddContactDialog.class
)
@GeneratedEntryPoint
public interface AddContactDialog_GeneratedInjector {
  void injectAddContactDialog(AddContactDialog addContactDialog);
}
