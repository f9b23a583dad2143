/*
 * Toggles the fragment's scroll-down button whenever the message list's scroll state changes.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollDownListener(private val fragment: BaseChatFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        with(fragment) {
            // Hide the button once scrolling has stopped at the bottom of the list
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                binding.fabScrollDown.visibility = View.INVISIBLE
            } else {
                // Every other case shows the button, whether the list is still moving or idle
                // above the bottom.
                binding.fabScrollDown.show()
            }
        }
    }
}
