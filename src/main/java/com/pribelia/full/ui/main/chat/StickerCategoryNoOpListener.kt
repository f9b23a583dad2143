/*
 * Shared listener for sticker category clicks that takes the category, view and position and does
 * nothing.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.lite.entity.ui.SubNeCategory

object StickerCategoryNoOpListener : (SubNeCategory, View, Int) -> Unit {
    override fun invoke(p1: SubNeCategory, p2: View, p3: Int) {
        // nothing
    }
}
