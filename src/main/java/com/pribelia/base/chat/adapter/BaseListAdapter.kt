/*
 * Backs a RecyclerView adapter with AsyncListDiffer: display submits a new list, the differ
 * compares it with the current one using the supplied item callback, and the resulting changes
 * reach this adapter as item notifications.
 */
package com.pribelia.base.chat.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, B: ViewDataBinding> (
    val itemClick: ((T, View, Int) -> Unit)? = null,
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<BaseViewHolder<B>>() {

    private val asyncListDiffer: AsyncListDiffer<T> by lazy {
        AsyncListDiffer<T>(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(diffCallback).build()
        )
    }

    fun display(newList: List<T>) {
        // Copying the list keeps later edits to the caller's list out of the diff.
        asyncListDiffer.submitList(newList.toMutableList())
    }

    val getData: ArrayList<T> get() = ArrayList(asyncListDiffer.currentList)

    fun getItem(i: Int): T? = if (getData.isNotEmpty()) getData[i] else null

    override fun getItemCount(): Int = getData.size
}
