/*
 * Asks for the next page when the user scrolls near the end of a RecyclerView, with subclasses
 * doing the actual loading in onLoadMore. On each scroll, onScrolled reads the last visible
 * position from whichever layout manager was passed in. It watches the item count to tell when the
 * previous load has landed, then calls onLoadMore once per load with a rising page number. Call
 * resetState when the list content is replaced so paging starts again from the first page.
 */
package com.pribelia.full.ui.main.profile.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {

    companion object {
        // The minimum amount of items to have below your current scroll position
        // before loading more.
        private const val VISIBLE_THRESHOLD = 5
    }

    // The current offset index of data you have loaded
    private var currentPage: Int = 0
    private var startingPageIndex: Int = 0

    // The total number of items in the dataSet after the last load
    private var previousTotalItemCount: Int = 0

    // True if we are still waiting for the last set of data to load.
    private var loading = true

    private var mLayoutManager: RecyclerView.LayoutManager

    constructor(layoutManager: GridLayoutManager) {
        mLayoutManager = layoutManager
        // Property initializers run before a secondary constructor body, so visibleThreshold
        // already holds 5 here; with 3 spans it becomes 15, measuring the margin in rows rather
        // than items.
        visibleThreshold *= layoutManager.spanCount
    }

    constructor(layoutManager: StaggeredGridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    constructor(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    private var visibleThreshold = VISIBLE_THRESHOLD

    final override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = mLayoutManager.itemCount

        // Grid is tested before Linear because GridLayoutManager extends LinearLayoutManager,
        // though both branches read the same method.
        when (mLayoutManager) {
            is StaggeredGridLayoutManager -> {
                // A staggered grid reports one last position per span, so the largest is taken as
                // the end of what is visible.
                val lastVisibleItemPositions =
                    (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                // get maximum element within the list
                lastVisibleItemPosition = getLastVisibleItems(lastVisibleItemPositions.toTypedArray())
            }

            is GridLayoutManager -> {
                lastVisibleItemPosition =
                    (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
            }

            is LinearLayoutManager -> {
                lastVisibleItemPosition =
                    (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
        }

        // A smaller count means the list was cleared or replaced, so paging restarts; an empty
        // list also waits for loading so the next items to arrive count as a finished load.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        // Growth in the item count while loading is what marks the previous request as done.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // Example: threshold 5, 20 items, last visible 16 gives 21 > 20, so onLoadMore runs. The
        // first call gets page 0, and loading then blocks further calls until the count grows.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            onLoadMore(currentPage)
            currentPage++
            loading = true
        }
    }

    /**
     * Returns the largest position in the array, or 0 when the array is empty.
     */
    private fun getLastVisibleItems(lastVisibleItemPositions: Array<Int>): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    abstract fun onLoadMore(page: Int)

    /**
     * Sets the state back to its initial values, so the next items to arrive are treated as a
     * finished first load.
     */
    fun resetState() {
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }
}
