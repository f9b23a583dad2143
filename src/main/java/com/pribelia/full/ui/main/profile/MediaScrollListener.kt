/*
 * Paging scroll listener for the media list that asks the view model for the next page whenever
 * the base listener signals more is needed.
 */
package com.pribelia.full.ui.main.profile

import androidx.recyclerview.widget.LinearLayoutManager
import com.pribelia.full.ui.main.profile.adapter.EndlessRecyclerViewScrollListener

class MediaScrollListener(
    layoutManager: LinearLayoutManager,
    private val fragment: SelectMediaFragment,
) : EndlessRecyclerViewScrollListener(layoutManager) {
    override fun onLoadMore(page: Int) {
        val vm = fragment.viewModel as SelectMediaViewModel
        // Passes page + 1, so a reported page 1 requests page 2.
        vm.mediaListScrolled(page + 1)
    }
}
