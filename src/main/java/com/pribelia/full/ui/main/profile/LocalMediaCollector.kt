/*
 * Takes each emitted list of local files, hides the loading bar, lets the view model build the
 * media list and shows the result in the media adapter.
 */
package com.pribelia.full.ui.main.profile

import android.view.View

import com.pribelia.lite.entity.ui.local.LocalFileModel

import kotlinx.coroutines.flow.FlowCollector

class LocalMediaCollector(private val fragment: SelectMediaFragment) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        value as List<LocalFileModel>

        fragment.binding.pbFileLoading.visibility = View.GONE

        // Passes 0 in chat mode and 1 otherwise; the built list arrives through the trailing
        // lambda.
        fragment.viewModel.initListMediaLocal(
            if (fragment.isChat) 0L else 1L,
            value
        ) {
            fragment.mediaAdapter?.display(it)
        }
    }
}
