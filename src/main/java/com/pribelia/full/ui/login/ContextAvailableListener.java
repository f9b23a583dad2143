/*
 * Runs Hilt_LoginActivity's field injection as soon as the activity's context becomes available.
 * Repeat calls do nothing, because inject checks its own flag.
 */
package com.pribelia.full.ui.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

final class ContextAvailableListener implements OnContextAvailableListener {
  private final Hilt_LoginActivity activity;

  ContextAvailableListener(Hilt_LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
