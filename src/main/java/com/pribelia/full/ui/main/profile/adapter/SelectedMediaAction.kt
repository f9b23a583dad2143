/*
 * Tap callbacks passed to MediaViewHolder.bind. Each adapter acts on one method and leaves the
 * others empty.
 */
package com.pribelia.full.ui.main.profile.adapter

import com.pribelia.lite.entity.ui.local.LocalFileModel

interface SelectedMediaAction {
    fun selectedMediaAction(isSelected: Boolean, position: Int, item: LocalFileModel)

    fun selectedDocumentAction(position: Int, item: LocalFileModel)

    fun showCameraAction()
}
