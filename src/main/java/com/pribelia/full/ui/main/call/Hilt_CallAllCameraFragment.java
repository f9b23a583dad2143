/*
 * Replaces the parent's injection with CallAllCameraFragment's injector, guarded by a flag of its
 * own.
 */
package com.pribelia.full.ui.main.call;

import dagger.hilt.internal.UnsafeCasts;

/**
 * CallMissCameraFragment already holds the fragment component manager and injects on attach; this base
 * only swaps in CallAllCameraFragment's injector, which sets every field of the class chain.
 */
public abstract class Hilt_CallAllCameraFragment extends CallMissCameraFragment {
  private boolean injected = false;

  Hilt_CallAllCameraFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CallAllCameraFragment_GeneratedInjector) this.generatedComponent()).injectCallAllCameraFragment(UnsafeCasts.<CallAllCameraFragment>unsafeCast(this));
    }
  }
}
