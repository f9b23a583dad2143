/*
 * Callbacks for a document picker: cancelling, or receiving the chosen file.
 */
package com.pribelia.full.ui.main.profile.adapter

import com.pribelia.lite.entity.ui.local.LocalFileModel

interface SelectDocumentAction {

    fun onCancel()

    fun onSelectedDocument(document: LocalFileModel)
}
