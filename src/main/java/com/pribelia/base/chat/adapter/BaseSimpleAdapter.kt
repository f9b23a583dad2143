/*
 * Single-layout adapter over BaseAdapter's mutable list: holders inflate getLayout through data
 * binding, and each bind installs a debounced click before calling the subclass bind and flushing
 * the binding.
 */
package com.pribelia.base.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.binding.clickDebounce

abstract class BaseSimpleAdapter<T, B: ViewDataBinding> (
    function: ((T, View, Int) -> Unit)? = null
) : BaseAdapter<T, B>(function) {

    private var layoutInflater: LayoutInflater? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<B> {
        // The inflater from the first parent's context is reused for all later holders.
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

    override fun onBindViewHolder(holder: BaseViewHolder<B>, position: Int) {
        data[position]?.let {

            // The click captures the item and position at bind time, so it reports them as they
            // were when the row was last bound.
            holder.itemView.clickDebounce { _ ->
                itemClick?.let { click ->
                    click(it, holder.itemView, position)
                }
            }

            bind(it, holder, position)
            holder.binding.executePendingBindings()
        }
    }
}
