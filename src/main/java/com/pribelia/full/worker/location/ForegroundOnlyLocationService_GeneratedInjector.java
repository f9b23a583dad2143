/*
 * Entry point installed in each service's Hilt component. Its single method injects members into a
 * ForegroundOnlyLocationService, and the Hilt base class calls it once from onCreate.
 */
package com.pribelia.full.worker.location;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ForegroundOnlyLocationService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface ForegroundOnlyLocationService_GeneratedInjector {
  void injectForegroundOnlyLocationService(ForegroundOnlyLocationService foregroundOnlyLocationService);
}
