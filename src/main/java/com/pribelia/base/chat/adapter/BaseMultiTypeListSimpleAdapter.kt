/*
 * Diffed list adapter for rows with several layouts: the subclass maps each position to a view
 * type through bindMultiType, and inflateView gives holder creation a binding for any layout id.
 */
package com.pribelia.base.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

abstract class BaseMultiTypeListSimpleAdapter<T, B: ViewDataBinding> (
    function: ((T, View, Int) -> Unit)? = null,
    diff: DiffUtil.ItemCallback<T>
) : BaseListAdapter<T, B>(function, diff) {

    fun inflateView(parent: ViewGroup, layoutId: Int): ViewDataBinding {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without attaching to parent; RecyclerView attaches the row itself.
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
    }

    final override fun getItemViewType(position: Int): Int {
        return bindMultiType(position)
    }

    protected abstract fun bindMultiType(position: Int): Int

    override fun getItemCount(): Int = getData.size
}
