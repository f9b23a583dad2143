package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.databinding.FragmentViewPhotoBinding
import com.pribelia.lite.entity.ui.media.NeMedia

/**
 * Loads more files for the file gallery pager.
 * Only appends if the media belong to the current group.
 */
internal class FileGalleryLoadCallback(
        private val fragment: ViewMediaFragment,
        private val binding: FragmentViewPhotoBinding
) : (List<NeMedia>) -> Unit {
    override fun invoke(listMedia: List<NeMedia>) {
        Logger.d("Gallery: listFileLoadMore - ${listMedia.size}")
        // The group check reads only the first item, so the whole batch is trusted to share one
        // group; an empty batch changes nothing.
        if (listMedia.isNotEmpty() && listMedia[0].groupId.toString() == fragment.neGroup?.id) {
            val length = listMedia.size
            fragment.galleryList.addAll(listMedia)
            fragment.viewFilePagerAdapter?.setData(fragment.galleryList)
            // Jumps by the batch size so the page that was showing stays on screen after the
            // prepend in pager order.
            binding.viewPagerFile.setCurrentItem(length, false)
        }
    }
}
