/*
 * Shows one media item in the viewer: it adds the item to the gallery, lays out the pager for its
 * type, sets the count to one and fills the sender and date labels.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.lite.entity.ui.media.NeMedia

internal class ShowSingleMedia(private val fragment: ViewMediaFragment, private val media: NeMedia) :
    () -> Unit {

    override fun invoke() {
        // Appends one item without clearing, then shows it as position 1 of the total.
        fragment.galleryList.add(media)
        fragment.setupData(media.mediaType)
        fragment.totalSize = 1
        fragment.updatePosition(1)
        // Sender name and date come from this media item's owner and creation time.
        fragment.binding.tvSenderName.text = media.owner?.getDisplayName
        fragment.binding.tvSentTime.text =
            DateTimeUtils.ParseDateTimeToString.parseJustDate(
                media.msgCreateAt)
    }
}
