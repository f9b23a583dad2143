/*
 * Keeps a mutable item list behind a RecyclerView adapter; add and remove each notify one
 * position, while display replaces all items and refreshes everything.
 */
package com.pribelia.base.chat.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, B: ViewDataBinding> (val itemClick: ((T, View, Int) -> Unit)? = null) : RecyclerView.Adapter<BaseViewHolder<B>>() {

    private val items = mutableListOf<T>()
    var selectedPosition = -1

    fun add(o: T) {
        val initialPosition = items.size
        if (items.add(o)) {
            notifyItemInserted(initialPosition)
        }
    }

    fun display(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    val data: List<T> get() = items

    val all: List<T> get() = items

    fun remove(o: T) {
        // indexOf and remove both match the first equal item, so the notified index is the removed
        // one; an absent item notifies nothing.
        val removedPosition = items.indexOf(o)
        if (items.remove(o)) {
            notifyItemRemoved(removedPosition)
        }
    }

    final override fun getItemCount(): Int = items.size

}
