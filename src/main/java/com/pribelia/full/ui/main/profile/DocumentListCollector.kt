/*
 * Takes each emitted list of LocalFileModel, hides the file loading bar and shows the list in the
 * document adapter.
 */
package com.pribelia.full.ui.main.profile

import android.view.View

import com.pribelia.lite.entity.ui.local.LocalFileModel

import kotlinx.coroutines.flow.FlowCollector

class DocumentListCollector(private val fragment: SelectMediaFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only List is checked at runtime, so a wrong element type fails later, not here.
        value as List<LocalFileModel>

        fragment.binding.pbFileLoading.visibility = View.GONE

        fragment.documentAdapter?.display(value)
    }
}
