/*
 * Shows countries in a diffed list and filters them off the main thread. swapData stores its own
 * copy of the full list and displays it. filter searches that copy on the IO dispatcher, then
 * displays the matches on the main thread. Filtering never changes the stored list, so each filter
 * starts from the whole list.
 */
package com.pribelia.full.ui.login.adapter

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import com.pribelia.base.chat.adapter.BaseListSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemCountryBinding
import com.pribelia.lite.entity.ui.NeCountryData
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Country picker rows; a tap hands the row's country to itemClick. filter always searches the
 * list last given to swapData.
 */
class CountryDataAdapter(itemClick: (NeCountryData, View, Int) -> Unit) :
    BaseListSimpleAdapter<NeCountryData, ItemCountryBinding>(itemClick, CountryDiff()) {

    private val countries = mutableListOf<NeCountryData>()

    override fun getLayout(): Int = R.layout.item_country

    override fun bind(item: NeCountryData, holder: BaseViewHolder<ItemCountryBinding>, position: Int) {
        holder.binding.item = item
    }

    fun swapData(listData: List<NeCountryData>) {
        // The list is copied, not kept by reference, so later changes to the caller's list do not
        // change what filter searches.
        countries.clear()
        countries.addAll(listData)
        display(listData)
    }

    /**
     * A country matches when its unaccented name contains the text, ignoring case, or its phone
     * code does.
     */
    fun filter(filterBy: String, scope: LifecycleCoroutineScope) {
        scope.launch(Dispatchers.IO) {
            // Only the name match is unaccented and lowercased. The phone code is matched against
            // the raw text, so "84" finds any code containing 84. An empty filter matches every
            // country that has a name or a phone code.
            val key = filterBy.unAccentText().lowercase(Locale.getDefault())
            val result = countries.filter {
                it.name?.unAccentText()?.lowercase(Locale.getDefault())?.contains(key) == true ||
                    it.phoneCode?.contains(filterBy) == true
            }
            withContext(Dispatchers.Main) {
                display(result)
            }
        }
    }

    private class CountryDiff : DiffUtil.ItemCallback<NeCountryData>() {
        /**
         * Two rows count as the same country when their nameCode values are equal; equals then
         * decides whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: NeCountryData, newItem: NeCountryData): Boolean =
            oldItem.nameCode == newItem.nameCode

        override fun areContentsTheSame(oldItem: NeCountryData, newItem: NeCountryData): Boolean =
            oldItem == newItem
    }
}
