/*
 * Declares callbacks for long-press, open, action and close events on media items.
 */
package com.pribelia.full.utils

import com.pribelia.lite.entity.ui.media.NeMedia

interface ActionFileListener {
    fun longClick(item: NeMedia)
    fun openClick(item: NeMedia)
    fun showActionClick(item: NeMedia)
    fun closeClick()
}
