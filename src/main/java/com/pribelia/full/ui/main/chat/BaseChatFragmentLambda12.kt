/*
 * Runnable that scrolls a chat RecyclerView toward a target position and hides the fragment's
 * scroll-down button on both paths. It jumps without animation for far targets and scrolls
 * smoothly otherwise.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pribelia.full.databinding.FragmentBaseChatBinding
import org.bson.`BsonBinarySubType$EnumUnboxingLocalUtility`

class BaseChatFragmentLambda12(
    private val recyclerView: RecyclerView,
    private val position: Int,
    private val smooth: Boolean,
    private val fragment: BaseChatFragment
) : Runnable {
    public override fun run() {
        // With no layout manager attached nothing happens. Distance is measured from the last
        // completely visible item, which is -1 when no item is fully visible.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            // Distance between the target and the last fully visible item
            val distance = position - layoutManager.findLastCompletelyVisibleItemPosition()
            // A jump of 50 or more items skips animation unless smooth is set.
            if (distance >= 50 && !smooth) {
                // Distances below 50 take the animated path instead.
                if (distance < 50) {
                    return
                }
                try {
                    val fabScrollDown: FloatingActionButton =
                        (fragment.binding as FragmentBaseChatBinding).fabScrollDown
                    fabScrollDown.visibility = View.INVISIBLE
                    // Example: position 120 with item 30 last fully visible gives distance 90, so
                    // the list jumps to item 119 without animation.
                    recyclerView.scrollToPosition(position - 1)
                } catch (e: Exception) {
                    // An exception from the binding cast or the scroll is caught here and handed
                    // to m, so it does not leave run.
                    `BsonBinarySubType$EnumUnboxingLocalUtility`.m(e, e)
                }
            } else {
                // Covers distance up to 49, negative distances, or smooth requested.
                try {
                    val fabScrollDown: FloatingActionButton =
                        (fragment.binding as FragmentBaseChatBinding).fabScrollDown
                    fabScrollDown.visibility = View.INVISIBLE
                    // Example: position 40 with item 30 last fully visible gives distance 10, so
                    // the list scrolls smoothly to item 40 itself rather than position - 1.
                    recyclerView.smoothScrollToPosition(position)
                } catch (e: Exception) {
                    `BsonBinarySubType$EnumUnboxingLocalUtility`.m(e, e)
                }
            }
        }
    }
}
