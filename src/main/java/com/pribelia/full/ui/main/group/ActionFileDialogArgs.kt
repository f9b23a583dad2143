/*
 * Holds the dialog's single navigation argument and rebuilds it from a Bundle.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import androidx.navigation.NavArgs

data class ActionFileDialogArgs(
  val isArchiveFile: Boolean = false
) : NavArgs {
  public companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActionFileDialogArgs {
      bundle.classLoader = ActionFileDialogArgs::class.java.classLoader
      val __isArchiveFile : Boolean
      // A missing key falls back to false, the same as the constructor default.
      if (bundle.containsKey("isArchiveFile")) {
        __isArchiveFile = bundle.getBoolean("isArchiveFile")
      } else {
        __isArchiveFile = false
      }
      return ActionFileDialogArgs(__isArchiveFile)
    }
  }
}
