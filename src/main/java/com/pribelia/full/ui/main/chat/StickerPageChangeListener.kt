/*
 * Keeps the sticker category strip, its adapters and the sticker pager in step once a swipe
 * settles, and wraps around at the ends. onPageSelected only records the page. All syncing happens
 * when the scroll state becomes idle: the category RecyclerView is scrolled, the selection is
 * marked, initView is called and the pager item is set without animation.
 */
package com.pribelia.full.ui.main.chat

import androidx.viewpager.widget.ViewPager

/**
 * Page change listener cho sticker ViewPager.
 */
class StickerPageChangeListener(
    private val fragment: BaseChatFragment
) : ViewPager.OnPageChangeListener {
    private var currentPage: Int = 0
    /**
     * Page seen at the previous idle state; it stays -1 until the first swipe settles.
     */
    private var mPreviousPosition = -1

    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        val adapterCount = fragment.dCategoryStickerAdapter.count
        val lastPage = adapterCount - 1

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Example with 5 categories: lastPage is 4, so settling on pages 1 to 3 syncs
            // everything to that same page.
            if (currentPage in 1 until lastPage) {
                // Scroll category recycler
                fragment.binding.rcvStickerCategory.smoothScrollToPosition(currentPage)
                fragment.stickerCategoryAdapter.setSelect(currentPage)
                fragment.dCategoryStickerAdapter.initView(currentPage)
                fragment.binding.vpStickerList.setCurrentItem(currentPage, false)
            } else if (mPreviousPosition != currentPage && mPreviousPosition != -1) {
                // Scroll category recycler
                fragment.binding.rcvStickerCategory.smoothScrollToPosition(currentPage)
                fragment.stickerCategoryAdapter.setSelect(currentPage)
                fragment.dCategoryStickerAdapter.initView(currentPage)
                fragment.binding.vpStickerList.setCurrentItem(currentPage, false)
            } else {
                // Staying on an edge page wraps around to the opposite end
                if (currentPage == 0) {
                    // Reached on page 0 or lastPage when no idle page has been recorded yet, or
                    // when the pager settled on the same page as last time. Page 0 then jumps to
                    // lastPage, and any other page jumps to 0.
                    fragment.binding.rcvStickerCategory.smoothScrollToPosition(lastPage)
                    fragment.stickerCategoryAdapter.setSelect(lastPage)
                    fragment.dCategoryStickerAdapter.initView(lastPage)
                    fragment.binding.vpStickerList.setCurrentItem(lastPage, false)
                } else {
                    fragment.binding.rcvStickerCategory.smoothScrollToPosition(0)
                    fragment.stickerCategoryAdapter.setSelect(0)
                    fragment.dCategoryStickerAdapter.initView(0)
                    fragment.binding.vpStickerList.setCurrentItem(0, false)
                }
            }
            // Recorded only on idle, so the next comparison is against the page where the last
            // swipe settled.
            mPreviousPosition = currentPage
        }
    }
}
