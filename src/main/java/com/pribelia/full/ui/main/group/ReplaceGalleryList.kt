/*
 * Receives a media list for the viewer and, when the list belongs to the fragment's current group,
 * makes it the gallery and redraws it for the first item's type.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.ui.media.NeMedia

internal class ReplaceGalleryList(private val fragment: ViewMediaFragment) :
    (List<NeMedia>) -> Unit {

    /**
     * Nothing changes when the fragment has no group, since the first item's id as text never
     * equals null.
     */
    override fun invoke(listData: List<NeMedia>) {
        Logger.e("ViewMediaFragment: mediaType - " + fragment.neMedia?.mediaType)
        Logger.d("ViewMediaFragment: listData - ${listData.size}")
        // An empty list leaves the gallery and views unchanged; the group is judged by the first
        // item only.
        if (listData.isNotEmpty()) {
            // only take the list when it belongs to the current group
            if (listData[0].groupId.toString() == fragment.neGroup?.id) {
                // Clearing first makes each delivered list replace the gallery rather than append
                // to it.
                fragment.galleryList.clear()
                for ((index, item) in listData.withIndex()) {
                    // Index is rewritten to the item's position in this list, so 0 through size
                    // minus 1.
                    item.index = index
                    fragment.galleryList.add(item)
                }
                // Called once, after the whole list is in galleryList, with the first item's type
                // standing for the whole list.
                fragment.setupData(listData[0].mediaType)
            }
        }
    }
}
