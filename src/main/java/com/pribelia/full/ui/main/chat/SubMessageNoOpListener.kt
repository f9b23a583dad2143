/*
 * Shared sub-message listener that takes the model, view and position and ignores them.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.lite.entity.ui.message.NeSubMessage

object SubMessageNoOpListener : (NeSubMessage, View, Int) -> Unit {
    override fun invoke(model: NeSubMessage, view: View, position: Int) {
        // nothing
    }
}
