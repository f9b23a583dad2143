/*
 * Single-layout adapter over the diffed list: each holder inflates the layout from getLayout
 * through data binding, and binding an item installs a debounced click that reports the item, view
 * and position before the subclass bind fills the views.
 */
package com.pribelia.base.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.pribelia.base.chat.binding.clickDebounce

abstract class BaseListSimpleAdapter<T, B: ViewDataBinding> (
    itemClick: ((T, View, Int) -> Unit)? = null,
    diff: DiffUtil.ItemCallback<T>
) : BaseListAdapter<T, B>(itemClick, diff) {

    private var layoutInflater: LayoutInflater? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<B> {
        // One inflater is created from the first parent's context and reused for every later
        // holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val binding = DataBindingUtil.inflate<B>(
            layoutInflater!!,
            getLayout(),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }

    abstract fun getLayout(): Int

    abstract fun bind(item: T, holder: BaseViewHolder<B>, position: Int)

    final override fun onBindViewHolder(holder: BaseViewHolder<B>, position: Int) {
        getItem(position)?.let { item ->

            holder.itemView.clickDebounce {
                itemClick?.let { click ->
                    click(item, holder.itemView, position)
                }
            }

            bind(item, holder, position)
            // Applies pending binding changes immediately rather than waiting for the next frame.
            holder.binding.executePendingBindings()
        }
    }
}
