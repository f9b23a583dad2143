/*
 * Scroll listener that registers itself on construction and asks for another page when the list
 * comes to rest at its top and nothing is loading.
 */
package com.pribelia.base.chat.adapter

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewPaginator(
    private val recyclerView: RecyclerView,
    private val isLoading: () -> Boolean,
    private val isMessage: Boolean = false,
    private val loadMore: (Int) -> Unit,
    private val onLast: () -> Boolean = { true },
) : RecyclerView.OnScrollListener() {

    private val threshold = 15
    private val pageSize = 50
    private var currentPage = 0
    private var endWithAuto: Boolean = false

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!recyclerView.canScrollVertically(-1) && (newState == RecyclerView.SCROLL_STATE_IDLE) && !isLoading()) {
            recyclerView.layoutManager?.let { layoutManager ->
                val mod = layoutManager.itemCount % pageSize
                // Gives the index of the page holding the last item: 100 items give 1, 120 give 2,
                // and 0 items give -1, which skips loading.
                currentPage = (layoutManager.itemCount / pageSize) - (if (mod == 0) 1 else 0)
                if (currentPage >= 0) {
                    loadMore(currentPage)
                }
            }


        }
    }
}
