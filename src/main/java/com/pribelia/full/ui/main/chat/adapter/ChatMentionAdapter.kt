/*
 * Shows mention suggestions for a chat, one row per user, and passes the theme's main color into
 * each row's binding. A user whose id is 1 is shown as a single mention-all row with part of its
 * label tinted, while other users show their display name. The diff callback matches rows by user
 * id and treats them as changed only when the display name differs.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.recyclerview.widget.DiffUtil

import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemRcvMentionBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.user.NeUser

class ChatMentionAdapter(
    itemClickListener: ((NeUser, View, Int) -> Unit)?,
    private val themeHelperImpl: ThemeHelperImpl
) : BaseListSimpleAdapter<NeUser, ItemRcvMentionBinding>(
    itemClickListener,
    DiffUtilCallback()
) {

    override fun bind(item: NeUser, holder: BaseViewHolder<ItemRcvMentionBinding>, position: Int) {
        item as NeUser
        val binding = holder.binding as ItemRcvMentionBinding
        binding.item = item
        binding.themeColor = themeHelperImpl.getMainColor()
        when (item.id) {
            // Rows with no id get only the item and theme color bound; the name text and
            // mention-all flag keep whatever they held before.
            null -> Unit
            // id 1 is the "mention all" entry
            1L -> {
                binding.isMentionAll = true
                binding.ivAvatar.visibility = View.VISIBLE
                val string = StringUtils.getString(R.string.text_mention_all)
                val spanString = SpannableString(string)
                // Tints the last four characters of the label; for a 20-character string the span
                // covers indexes 16 to 20.
                spanString.setSpan(
                    ForegroundColorSpan(themeHelperImpl.getMainColor()),
                    string.length - 4, string.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvMentionName.text = spanString
            }
            else -> {
                binding.isMentionAll = false
                binding.ivAvatar.visibility = View.VISIBLE
                binding.tvMentionName.text = item.getDisplayName
            }
        }
    }


    override fun getLayout(): Int = R.layout.item_rcv_mention

    private class DiffUtilCallback :
        DiffUtil.ItemCallback<NeUser>() {
        override fun areItemsTheSame(oldItem: NeUser, newItem: NeUser): Boolean {
            oldItem as NeUser
            newItem as NeUser
            return oldItem.id == newItem.id
        }

        /**
         * Only the display name is compared, so a change in any other user field alone does not
         * rebind the row.
         */
        override fun areContentsTheSame(oldItem: NeUser, newItem: NeUser): Boolean {
            oldItem as NeUser
            newItem as NeUser
            return oldItem.getDisplayName == newItem.getDisplayName
        }

    }

}
