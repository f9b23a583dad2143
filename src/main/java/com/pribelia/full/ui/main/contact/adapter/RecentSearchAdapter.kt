/*
 * Shows a search-results list that mixes section headers, matched contacts and groups, invite and
 * save-contact rows, and a "view more" row, each with its own layout and click callback. setData
 * stores the full list, then caps contact results at five when the list opens with a contact
 * header, and hands the shorter list to display. Each item's _type picks both the inflated layout
 * and the bind branch. FILTER_SEARCH, set in setData and read while binding, decides which parts
 * of names spanText colours.
 */
package com.pribelia.full.ui.main.contact.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.adapter.BaseMultiTypeListSimpleAdapter
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemAddContactLocalSearchBinding
import com.pribelia.full.databinding.ItemAddContactRegisterSearchBinding
import com.pribelia.full.databinding.ItemInviteSearchBinding
import com.pribelia.full.databinding.ItemMoreSearchBinding
import com.pribelia.full.databinding.ItemRcvUserGroupHeaderBinding
import com.pribelia.full.databinding.ItemResultSearchBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.SearchUtil
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentSearchAdapter constructor(
    click: ((SubNeItem, View, Int) -> Unit)?,
    private val contactClick: (NeUser, Boolean) -> Unit,
    private val groupClick: (NeGroup) -> Unit,
    private val inviteFriendClick: (NeUser) -> Unit,
    private val saveRegisterContactClick: (NeUser) -> Unit,
    private val saveLocalContact: (NeUser) -> Unit,
    private val themeHelperImpl: ThemeHelperImpl
) : BaseMultiTypeListSimpleAdapter<RecentSearchAdapter.SubNeItem, ViewDataBinding>(
    click, DiffCallBack()
) {

    /**
     * Values 1 to 7 are item and view types stored in SubNeItem._type. TYPE_HEADER_CONTACT and
     * TYPE_HEADER_GROUP are not view types; they go in _neHeader of a TYPE_HEADER_SEARCH item.
     */
    companion object {
        const val TYPE_RESULT_CONTACT_SEARCH = 1
        const val TYPE_RESULT_GROUP_SEARCH = 2
        const val TYPE_HEADER_SEARCH = 3
        const val TYPE_INVITE_FRIEND = 4
        const val TYPE_ADD_CONTACT_REGISTER = 5
        const val TYPE_ADD_CONTACT_LOCAL = 6
        const val TYPE_MORE_SEARCH_CONTACT = 7

        const val TYPE_HEADER_CONTACT = 100
        const val TYPE_HEADER_GROUP = 101

        /**
         * This lives in the companion object, so every adapter instance shares one filter. It is
         * read at bind time, so rows bound later use whatever filter the latest setData wrote.
         */
        var FILTER_SEARCH = ""
        private var COLOR_TEXT_HIGHLIGHT = Color.RED
        private var COLOR_TEXT_NORMAL = Color.BLACK

        /**
         * Colours the first match of each filter key in filterText and leaves the rest unstyled. A
         * null filterText gives an empty Spannable, and empty keys are skipped.
         */
        private fun spanText(filterSearch: String?, filterText: String?): Spannable {

            if (filterText == null) {
                return SpannableString("")
            }
            val spanText = SpannableString(filterText)

            // The text is lowercased once, so the contains check below ignores case for every key.
            val filterTextLOWER = filterText.lowercase(Locale.getDefault())
            val listFiltersKeys = SearchUtil.getFilterKeysFromFilter(filterSearch)

            listFiltersKeys.forEach { filter ->
                if (filter.isNotEmpty()) {
                    val filterLOWER = filter.lowercase(Locale.getDefault())

                    if (filterTextLOWER.contains(filterLOWER)) {

                        // The search also ignores case. For "Anna" and the key "an", the index is
                        // 0 and the span covers 0 to 2, so only the first match is coloured even
                        // if the key appears again.
                        val indexOfHighlight = filterTextLOWER.indexOf(filter, 0, true)

                        spanText.setSpan(
                            ForegroundColorSpan(COLOR_TEXT_HIGHLIGHT),
                            indexOfHighlight,
                            indexOfHighlight + filter.count(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }

            return spanText
        }
    }

    /**
     * The _type value decides which field a row reads: _neUser for contact, invite and save rows,
     * _neGroup for group results, and _neHeader for headers. The "more" row uses none of them.
     */
    class SubNeItem(
        val _neUser: NeUser? = null,
        val _neGroup: NeGroup? = null,
        val _neHeader: Int? = null,
        val _type: Int
    )

    /**
     * Holds the full, uncapped list from the latest setData. The list object stays the same, and
     * setData clears and refills it each time.
     */
    val totalItem = arrayListOf<SubNeItem>()

    /**
     * Uses the item's _type as its view type, or 0 when there is no item. onCreateViewHolder
     * handles 0 in its else branch with the result layout.
     */
    override fun bindMultiType(position: Int): Int {
        val item = getItem(position) as SubNeItem?
        return item?._type ?: 0
    }

    /**
     * Each branch casts holder.binding to the binding its view type inflates in
     * onCreateViewHolder. A row whose needed field is null keeps whatever a recycled view showed
     * before.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val item = getItem(position) as SubNeItem? ?: return

        when (getItemViewType(position)) {
            TYPE_RESULT_CONTACT_SEARCH -> {
                val dataContact = item._neUser
                val binding = holder.binding as ItemResultSearchBinding
                if (dataContact != null) {
                    binding.avatarUrl = dataContact.getDisplayAvatar
                    binding.displayName = dataContact.getDisplayName
                    // The text is set directly after the displayName binding so the highlighted
                    // spans show for the current filter.
                    binding.tvDisplayName.text = spanText(FILTER_SEARCH, dataContact.getDisplayName)

                    binding.llMain.clickDebounce {
                        // false marks a contact from the search results. The register row below
                        // passes true for the same callback.
                        contactClick.invoke(dataContact, false)
                    }
                }

            }

            TYPE_RESULT_GROUP_SEARCH -> {
                val dataGroup = item._neGroup
                val binding = holder.binding as ItemResultSearchBinding
                if (dataGroup != null) {
                    binding.avatarUrl = dataGroup.getDisplayAvatar
                    binding.displayName = dataGroup.getDisplayName
                    binding.tvDisplayName.text = spanText(FILTER_SEARCH, dataGroup.getDisplayName)

                    binding.llMain.clickDebounce {
                        groupClick.invoke(dataGroup)
                    }
                }
            }

            TYPE_INVITE_FRIEND -> {
                val dataFriend = item._neUser
                val binding = holder.binding as ItemInviteSearchBinding
                if (dataFriend != null) {
                    binding.displayName = dataFriend.getDisplayName
                    binding.tvDisplayName.text = spanText(FILTER_SEARCH, dataFriend.getDisplayName)
                    binding.tvInvite.clickDebounce {
                        inviteFriendClick.invoke(dataFriend)
                    }

                    //theme colors
                    themeHelperImpl.setButtonBackgroundAndText(binding.tvInvite)
                    themeHelperImpl.setThemeColorForSubBackground(binding.tvInvite)
                }
            }

            TYPE_ADD_CONTACT_REGISTER -> {
                val data = item._neUser
                val binding = holder.binding as ItemAddContactRegisterSearchBinding

                if (data != null) {
                    // A null or empty avatar gives an empty URL instead of getDisplayAvatar, which
                    // clears any avatar left on a recycled view.
                    if (!data.avatar.isNullOrEmpty()) {
                        binding.avatarUrl = data.getDisplayAvatar
                    } else {
                        binding.avatarUrl = ""
                    }

                    binding.displayName = data.getDisplayName

                    binding.llMain.clickDebounce {
                        contactClick.invoke(data, true)
                    }

                    binding.tvSave.clickDebounce {
                        saveRegisterContactClick.invoke(data)
                    }

                    //theme colors
                    themeHelperImpl.setButtonBackgroundAndText(binding.tvSave)
                    themeHelperImpl.setThemeColorForSubBackground(binding.tvSave)
                }
            }

            TYPE_ADD_CONTACT_LOCAL -> {
                val data = item._neUser
                val binding = holder.binding as ItemAddContactLocalSearchBinding
                if (data != null) {
                    // Puts the localised "save" label before the user's name.
                    binding.displayName =
                        "${holder.itemView.context.resources.getString(R.string.contact_search_save)} ${data.getDisplayName}"
                    binding.llMain.clickDebounce {
                        saveLocalContact.invoke(data)
                    }
                }

                //theme colors
                themeHelperImpl.setThemeColorForViews(binding.ivAddContact, binding.tvName)
            }

            TYPE_HEADER_SEARCH -> {
                val headerType = item._neHeader
                val binding = holder.binding as ItemRcvUserGroupHeaderBinding
                if (headerType != null) {
                    // Any header value other than TYPE_HEADER_CONTACT, including
                    // TYPE_HEADER_GROUP, shows the conversation title.
                    binding.header = if (headerType == TYPE_HEADER_CONTACT) {
                        holder.itemView.context.resources.getString(R.string.search_title_contact)
                    } else {
                        holder.itemView.context.resources.getString(R.string.search_title_conversation)
                    }
                }
            }
            TYPE_MORE_SEARCH_CONTACT -> {
                val binding = holder.binding as ItemMoreSearchBinding
                // show the full, untruncated result list
                binding.tvViewMore.clickDebounce {
                    // This passes the totalItem from the latest setData, so the shown list uses
                    // the most recent search even if this row was bound earlier.
                    display(totalItem)
                }
            }
        }

        // Applies the binding variables set above right away, so a recycled row does not show old
        // values for a frame.
        holder.binding.executePendingBindings()
    }


    /**
     * Contact and group results share item_result_search, and unknown types, including 0 from
     * bindMultiType, fall back to the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {

        return when (viewType) {

            TYPE_RESULT_CONTACT_SEARCH -> {
                val inflate = inflateView(parent, R.layout.item_result_search) as ItemResultSearchBinding
                BaseViewHolder<ViewDataBinding>(inflate)
            }

            TYPE_RESULT_GROUP_SEARCH -> {
                val inflate = inflateView(parent, R.layout.item_result_search) as ItemResultSearchBinding
                BaseViewHolder<ViewDataBinding>(inflate)
            }

            TYPE_HEADER_SEARCH -> {
                val inflate = inflateView(parent, R.layout.item_rcv_user_group_header) as ItemRcvUserGroupHeaderBinding
                BaseViewHolder<ViewDataBinding>(inflate)
            }

            TYPE_INVITE_FRIEND -> {
                val inflate = inflateView(parent, R.layout.item_invite_search) as ItemInviteSearchBinding
                BaseViewHolder<ViewDataBinding>(inflate)
            }

            TYPE_ADD_CONTACT_REGISTER -> {
                val inflate =
                    inflateView(parent, R.layout.item_add_contact_register_search) as ItemAddContactRegisterSearchBinding
                BaseViewHolder<ViewDataBinding>(inflate)
            }

            TYPE_ADD_CONTACT_LOCAL -> {
                val inflate =
                    inflateView(parent, R.layout.item_add_contact_local_search) as ItemAddContactLocalSearchBinding
                BaseViewHolder<ViewDataBinding>(inflate)
            }

            TYPE_MORE_SEARCH_CONTACT -> {
                val inflate =
                    inflateView(parent, R.layout.item_more_search) as ItemMoreSearchBinding
                BaseViewHolder<ViewDataBinding>(inflate)
            }

            else -> {
                val inflate = inflateView(parent, R.layout.item_result_search) as ItemResultSearchBinding
                BaseViewHolder<ViewDataBinding>(inflate)
            }
        }
    }

    /**
     * SubNeItem is a plain class, so the equals call in areContentsTheSame compares object
     * identity.
     */
    private class DiffCallBack : DiffUtil.ItemCallback<SubNeItem>() {
        override fun areItemsTheSame(o1: SubNeItem, o2: SubNeItem): Boolean {
            // Two items count as the same when their _neHeader values match. Every non-header item
            // has a null header, so any two of them match here.
            return o1._neHeader == o2._neHeader
        }

        override fun areContentsTheSame(o1: SubNeItem, o2: SubNeItem): Boolean {
            return o1.equals(o2)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * The filter and list are stored before the capped list is built, so the "more" row always
     * opens the same items this call got.
     */
    fun setData(listSubNeItem: List<SubNeItem>, filter: String, scope: LifecycleCoroutineScope) {
        // The work runs on the main dispatcher, so FILTER_SEARCH and totalItem are written on the
        // main thread. Two quick calls run one after the other and do not overlap.
        scope.launch(Dispatchers.Main) {
            FILTER_SEARCH = filter
            totalItem.clear()
            totalItem.addAll(listSubNeItem)
            val listAdapter = arrayListOf<SubNeItem>()

            var indexContact = 0

            // The cap only applies when the list starts with a contact header. Otherwise the whole
            // list is shown as it is.
            if (listSubNeItem.isNotEmpty() && listSubNeItem[0]._type == TYPE_HEADER_SEARCH && listSubNeItem[0]._neHeader == TYPE_HEADER_CONTACT) {
                // Rows other than contact results, such as headers and groups, always pass through
                // in order. Only contact results count toward the cap.
                listSubNeItem.forEach { subNeItem ->
                    if (subNeItem._type != TYPE_RESULT_CONTACT_SEARCH) {
                        listAdapter.add(subNeItem)
                        return@forEach
                    }

                    // indexContact counts contact results across the whole list. With 8 contacts,
                    // indexes 0 to 4 are kept, index 5 becomes one "more" row, and indexes 6 and 7
                    // are dropped.
                    if (indexContact < 5) {
                        listAdapter.add(subNeItem)
                    } else if (indexContact == 5) {
                        // The "more" row takes the place of the sixth contact. It has no user,
                        // group or header, so the DiffCallBack sees it as the same item as any
                        // other non-header row.
                        listAdapter.add(SubNeItem(_type = TYPE_MORE_SEARCH_CONTACT))
                    }
                    // The count keeps going past 5, so only one "more" row is ever added.
                    indexContact++
                }
            } else {
                // Lists without a leading contact header, including empty lists, are shown without
                // a cap.
                listAdapter.addAll(listSubNeItem)
            }

            // Gives the capped list to display, while totalItem still holds every item.
            display(listAdapter)

        }
    }


}
