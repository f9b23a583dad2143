/*
 * Suspend block that the media viewer runs to switch to the pager for one media type, using the
 * type, binding and fragment captured when it was built. In every handled case, pager visibility
 * and the header and footer are set before the adapter is built, so each adapter is created for a
 * pager that is already showing.
 */
package com.pribelia.full.ui.main.group

import android.view.View

import com.pribelia.full.databinding.FragmentViewPhotoBinding

import kotlinx.coroutines.CoroutineScope

/**
 * Shows exactly one of the three pagers for the media type and builds its adapter.
 */
internal class ShowPagerForMediaType(
    private val mediaType: Int,
    private val binding: FragmentViewPhotoBinding,
    private val fragment: ViewMediaFragment
) : suspend (CoroutineScope) -> Unit {

    // 2 = photo, 4 = video, 12 = file
    override suspend fun invoke(p1: CoroutineScope) {
        // Any other type leaves visibility and adapters untouched.
        when (mediaType) {
            // Photos keep the header and footer, and their adapter needs no dependency.
            2 -> {
                binding.viewPagerPhoto.visibility = View.VISIBLE
                binding.viewPagerVideo.visibility = View.GONE
                binding.viewPagerFile.visibility = View.GONE
                fragment.showHeaderAndFooter(true)
                fragment.setupPhotoAdapter()
            }
            4 -> {
                binding.viewPagerPhoto.visibility = View.GONE
                binding.viewPagerVideo.visibility = View.VISIBLE
                binding.viewPagerFile.visibility = View.GONE
                fragment.showHeaderAndFooter(true)
                // Video needs the GroupViewModel's download repository.
                fragment.setupVideoAdapter(fragment.viewModel.downloadRepository)
            }
            12 -> {
                binding.viewPagerPhoto.visibility = View.GONE
                binding.viewPagerVideo.visibility = View.GONE
                binding.viewPagerFile.visibility = View.VISIBLE
                // Files hide the header and footer, unlike photos and videos.
                fragment.showHeaderAndFooter(false)
                // The file adapter is built after the header and footer are hidden.
                fragment.setupFileAdapter()
            }
        }
    }
}
