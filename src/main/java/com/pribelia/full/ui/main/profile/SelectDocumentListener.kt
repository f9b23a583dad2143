/*
 * Sends the chosen document to the result listener under the key SELECT_FILE, with the model
 * stored under data, and then closes the fragment.
 */
package com.pribelia.full.ui.main.profile

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.pribelia.full.ui.main.profile.adapter.SelectDocumentAction
import com.pribelia.lite.entity.ui.local.LocalFileModel

class SelectDocumentListener(private val fragment: SelectMediaFragment) : SelectDocumentAction {
    override fun onSelectedDocument(document: LocalFileModel) {
        with(fragment) {
            setFragmentResult("SELECT_FILE", bundleOf("data" to document))
            dismiss()
        }
    }

    /**
     * A cancel sends no result and leaves the fragment open.
     */
    override fun onCancel() {

    }

}
