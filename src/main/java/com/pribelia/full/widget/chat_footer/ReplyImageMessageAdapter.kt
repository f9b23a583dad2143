/*
 * Shows a list of strings, each loaded as an image into a row whose layout depends only on the
 * list size: one item uses the 3pic row, exactly four use the 6pic row, and any other count uses
 * the 9pic row. Diffing treats two items as the same only when the strings are equal. Binding sets
 * the item, shows a divider on every row but the last, loads the string into the layout's first
 * image view, and flushes the pending bindings.
 */
package com.pribelia.full.widget.chat_footer

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.pribelia.base.chat.adapter.BaseMultiTypeListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.full.R
import com.pribelia.full.databinding.RowImageMessage3picBinding
import com.pribelia.full.databinding.RowImageMessage6picBinding
import com.pribelia.full.databinding.RowImageMessage9picBinding

class ReplyImageMessageAdapter : BaseMultiTypeListSimpleAdapter<String, ViewDataBinding>(diff = FooterDiff()) {

    private class FooterDiff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    override fun bindMultiType(position: Int): Int {
        return when {
            position > itemCount -> -1

            // For positions inside the list, every row gets the same type; for example, 4 items
            // give type 2 for each row.
            itemCount == 1 -> 1

            itemCount == 4 -> 2

            else -> 3
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ViewDataBinding> {
        // Types 1 and 2 map to fixed layouts; any other type, including -1, inflates the 9pic row.
        return when (viewType) {
            1 -> BaseViewHolder(inflateView(parent, R.layout.row_image_message_3pic))
            2 -> BaseViewHolder(inflateView(parent, R.layout.row_image_message_6pic))
            else -> BaseViewHolder(inflateView(parent, R.layout.row_image_message_9pic))
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ViewDataBinding>,
        position: Int
    ) {
        getItem(position)?.let { message ->

            val dataMessage = message

            // The binding is cast by view type, so it relies on the layout that onCreateViewHolder
            // inflated for that type.
            when (getItemViewType(position)) {
                1 -> run {
                    val childMess = (holder.binding as RowImageMessage3picBinding)
                    childMess.item = dataMessage
                    // layoutPosition comes from the last layout pass, and the final row gets no
                    // divider.
                    childMess.hasDivider = holder.layoutPosition != itemCount - 1
                    childMess.imgOneImage.loadImage(dataMessage)
                }
                2 -> run {
                    val childMess = (holder.binding as RowImageMessage6picBinding)
                    childMess.item = dataMessage
                    childMess.hasDivider = holder.layoutPosition != itemCount - 1
                    childMess.imgTwoImage1.loadImage(dataMessage)
                }
                else -> run {
                    val childMess = (holder.binding as RowImageMessage9picBinding)
                    childMess.item = dataMessage
                    childMess.hasDivider = holder.layoutPosition != itemCount - 1
                    childMess.imgTwoImage1.loadImage(dataMessage)
                }
            }

            // Applies the values set above immediately, so the row is correct before it is drawn
            // rather than a frame later.
            holder.binding.executePendingBindings()
        }
    }
}
