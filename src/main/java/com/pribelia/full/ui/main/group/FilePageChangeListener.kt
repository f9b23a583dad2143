/*
 * Keeps the file pager's header in step with the selected page, and asks for more files when page
 * 0 is reached. Each pager position is mapped in reverse to a galleryList index, and that index
 * becomes the fragment's active position and current media. FileGalleryLoadCallback appends the
 * loaded results to galleryList.
 */
package com.pribelia.full.ui.main.group

import androidx.viewpager.widget.ViewPager

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.full.databinding.FragmentViewPhotoBinding

/**
 * Handles page change events in the file attachment view pager.
 * Updates the header sender name, time, and position indicator.
 * When at the first page, loads more files for pagination.
 */
internal class FilePageChangeListener(
        private val fragment: ViewMediaFragment,
        private val binding: FragmentViewPhotoBinding
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        try {
            // With 5 items, position 0 gives index 4 and position 4 gives index 0.
            val positionInPager = fragment.galleryList.size - 1 - position
            fragment.activePosition = positionInPager
            val currMedia = fragment.galleryList[positionInPager]
            val newSenderName = currMedia.owner?.getDisplayName ?: fragment.neMedia?.owner?.getDisplayName ?: ""
            binding.tvSenderName.text = newSenderName
            binding.tvSentTime.text = DateTimeUtils.ParseDateTimeToString.parseJustDate(
                    currMedia.msgCreateAt)
            fragment.neCurrMedia = currMedia
            // With totalSize 20 and index 4, the indicator gets 16. This step is skipped while
            // totalSize is 0.
            if (fragment.totalSize > 0) {
                fragment.updatePosition(fragment.totalSize - positionInPager)
            }
        } catch (e: Exception) {
            // A failure, such as an empty list giving index -1, is only logged. The load check
            // below still runs.
            Logger.d("file exception = ${e.message}")
        }

        // The offset is the number of items already loaded. The callback jumps to the position
        // equal to the count received.
        if (position == 0) {
            fragment.neMedia?.also { media ->
                fragment.viewModel
                        .loadMoreMedia(media.groupId, fragment.galleryList.size, 12,
                                FileGalleryLoadCallback(fragment, binding))
            }
        }
    }
}
