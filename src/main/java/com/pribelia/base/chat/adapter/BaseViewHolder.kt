/*
 * Wraps a data binding so holders expose it alongside its root view.
 */
package com.pribelia.base.chat.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<B: ViewDataBinding>(val binding: B): RecyclerView.ViewHolder(binding.root)
