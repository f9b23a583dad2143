/*
 * Lets Hilt's fragment component inject dependencies into ImageActionDialog.
 */
package com.pribelia.full.ui.main.group;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ImageActionDialog.class
)
@GeneratedEntryPoint
public interface ImageActionDialog_GeneratedInjector {
  void injectImageActionDialog(ImageActionDialog imageActionDialog);
}
