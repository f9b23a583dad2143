/*
 * Lets the fragment-scoped Hilt component inject BlockUserDialog by implementing this interface,
 * and injectBlockUserDialog supplies the dialog's injected members.
 */
package com.pribelia.full.ui.main.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BlockUserDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BlockUserDialog_GeneratedInjector {
  void injectBlockUserDialog(BlockUserDialog blockUserDialog);
}
