/*
 * Context listener that Hilt_InComeActivity's constructor registers. When the activity's Context
 * becomes available, it calls the activity's inject().
 */
package com.pribelia.full.ui.main.calling;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

final class Hilt_InComeActivity$1 implements OnContextAvailableListener {
  final Hilt_InComeActivity activity;

  Hilt_InComeActivity$1(Hilt_InComeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
