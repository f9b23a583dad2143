/*
 * Flips header and footer visibility on each call, using the current visibility of tbHeader alone
 * to decide the new state for both.
 */
package com.pribelia.full.ui.main.group

import androidx.core.view.isVisible

import com.pribelia.lite.entity.ui.media.NeMedia

/**
 * Toggles header/footer visibility in the photo gallery.
 */
internal class PhotoHeaderToggle(
        private val fragment: ViewMediaFragment
) : (NeMedia) -> Unit {
    override fun invoke(media: NeMedia) {
        val isHeaderVisible = fragment.binding.tbHeader.isVisible
        fragment.showHeaderAndFooter(!isHeaderVisible)
    }
}
