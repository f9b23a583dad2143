package com.pribelia.full.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point the view-with-fragment component implements to inject EmptyView's fields.
 */
@OriginatingElement(
    topLevelClass = EmptyView.class
)
@GeneratedEntryPoint
@InstallIn(ViewWithFragmentComponent.class)
public interface EmptyView_GeneratedInjector {
  void injectEmptyView(EmptyView emptyView);
}
