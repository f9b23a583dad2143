package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.media.NeMedia

/**
 * Shows the save-image popup for a photo.
 */
internal class PhotoSaveClick(
        private val fragment: ViewMediaFragment
) : (NeMedia) -> Unit {
    /**
     * The tapped media is not used; the popup does not depend on which photo was clicked.
     */
    override fun invoke(media: NeMedia) {
        fragment.viewModel.showSaveImagePopup()
    }
}
