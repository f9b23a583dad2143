/*
 * Shows search results in the chat list and updates the search bar below it. When the adapter is
 * not ready or the list is empty, it shows the empty-result text and stops. Otherwise it keeps the
 * messages whose content contains the adapter's search text and stores them in listSearchContent,
 * with countSearchContent pointing at the last match. It then displays the full list and scrolls
 * to the newest match.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.message.NeSubMessage
import kotlinx.coroutines.flow.FlowCollector

class SearchContentFlowCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as List<NeSubMessage>).let { list ->
            // listChatAdapter is lateinit; treat an unset adapter like an empty result
            if (runCatching { fragment.listChatAdapter }.isFailure || list.isEmpty()) {
                fragment.binding.includeSearchContentBottom.let { bottom ->
                    bottom.tvSearchContentSize.text = fragment.getString(R.string.search_content_empty)
                    bottom.imgSearchCalendar.visibility = View.GONE
                    bottom.imgSearchFriend.visibility = View.GONE
                }
                return
            }
            fragment.listChatAdapter.let { adapter ->

                fragment.binding.includeSearchContentBottom.let { bottom ->
                    bottom.tvSearchContentSize.visibility = View.VISIBLE
                    bottom.imgSearchCalendar.visibility = View.GONE
                    bottom.imgSearchFriend.visibility = View.GONE
                }

                // Get specific messages that match searching
                val listMessage = list.filter {
                    // The match is case-sensitive; a message with null content is compared as the
                    // text "null", since toString on a nullable yields that.
                    it.neMessage?.content.toString().contains(fragment.listChatAdapter.getSearchContent())
                }
                // If nothing matches, this list is empty and no scroll happens below.
                fragment.listSearchContent = listMessage.toMutableList()

                // The format string receives 1 and the number of matches.
                fragment.binding.includeSearchContentBottom.tvSearchContentSize.text =
                        fragment.getString(R.string.count_search_content, 1, fragment.listSearchContent.size)

                // Jump to the latest matching message
                adapter.notifyItemRangeRemoved(0, adapter.getData.size - 1)
                // This is the index of the last match: 3 matches give 2, and no matches give -1.
                fragment.countSearchContent = fragment.listSearchContent.size - 1
                adapter.display(list)
                // indexOf gives the match's position in the full displayed list, so with matches
                // at 2 and 7 out of 10 messages the scroll goes to 7.
                fragment.listSearchContent.lastOrNull()?.let { lastMatch ->
                    fragment.scrollToNewMessage(fragment.binding.rcvChat, list.indexOf(lastMatch))
                }
            }
        }
    }
}
