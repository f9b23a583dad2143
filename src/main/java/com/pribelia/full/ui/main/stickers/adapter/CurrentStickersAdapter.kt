/*
 * Lists SubNeCategory items in the item_current_sticker layout and hands each row to a
 * CurrentStickerViewHolder. onCreateViewHolder saves the parent's context; bind later passes that
 * context to the holder along with the item's neCategory and a delete callback.
 */
package com.pribelia.full.ui.main.stickers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemCurrentStickerBinding
import com.pribelia.full.ui.main.stickers.viewholder.CurrentStickerViewHolder
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.SubNeCategory
import com.pribelia.lite.local.prefs.PreferencesHelperImpl

class CurrentStickersAdapter(
    function: ((SubNeCategory, View, Int) -> Unit)?,
    private val deleteClick : (SubNeCategory, Int) -> Unit,
    private val themeHelperImpl: ThemeHelperImpl,
    private val preferencesHelperImpl: PreferencesHelperImpl
) : BaseSimpleAdapter<SubNeCategory, ItemCurrentStickerBinding>(function) {

    override fun getLayout(): Int {
        return R.layout.item_current_sticker
    }
    /**
     * Assigned in onCreateViewHolder. bind relies on it because a holder is always created before
     * it is bound.
     */
    private lateinit var context: Context

    /**
     * The cast holds because onCreateViewHolder returns only CurrentStickerViewHolder. deleteClick
     * receives the item and the position captured when this row was bound.
     */
    override fun bind(item: SubNeCategory, holder: BaseViewHolder<ItemCurrentStickerBinding>, position: Int) {
        val neCategory = item
        (holder as CurrentStickerViewHolder).bind(neCategory.neCategory, { deleteClick.invoke(neCategory, position) }, context)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemCurrentStickerBinding> {
        this.context = parent.context
        // attachToParent is false because RecyclerView attaches the row view itself.
        val mDataBinding: ItemCurrentStickerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            getLayout(),
            parent,
            false
        )
        return CurrentStickerViewHolder(_binding = mDataBinding, themeHelperImpl = themeHelperImpl, preferencesHelperImpl = preferencesHelperImpl)
    }
}
