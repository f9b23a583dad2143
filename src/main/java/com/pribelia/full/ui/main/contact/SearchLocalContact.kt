/*
 * Builds a contact search result for one filter string in stages and posts it through
 * viewModel.searchContacts. All stages append to the same caller-supplied result list, and its
 * emptiness decides which later stages run. Registered contacts are matched by name or phone
 * through filterLocalContactWithFilter. If nothing matched and the filter looks like a number,
 * numeric search runs over registered contacts and then over unregistered ones. Groups are
 * appended unconditionally. A repository phone lookup runs only if the list is still empty after
 * that.
 */
package com.pribelia.full.ui.main.contact

import android.content.Context
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.R
import com.pribelia.full.ui.main.contact.adapter.RecentSearchAdapter
import com.pribelia.full.utils.SearchUtil
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import java.util.Locale
import java.util.regex.Pattern

class SearchLocalContact(
    private val viewModel: ContactViewModel,
    private val result: MutableList<RecentSearchAdapter.SubNeItem>,
    private val filter: String,
    private val context: Context
) {
    suspend fun run() {

        val groupFilter = viewModel.cacheContact?.filterLocalContactWithFilter(filter)
            ?: listOf()

        result.addAll(viewModel.getSearchContactResult(groupFilter))

        // The pattern needs one or more "0" or "+84" prefixes followed by zero to nine digits, and
        // find() accepts a match anywhere in the filter, so partly typed numbers reach this step.
        if(result.isEmpty() && Pattern.compile("(0|[+]84)+([0-9]{0,9})\\b").matcher(filter).find()) {
            val contacts = viewModel.cacheContact?.filter {
                it.isRegistered == true
            }?.let { subContact ->
                viewModel.getSearchContactResult(viewModel.searchContactFromNumber(filter, subContact))
            } ?: listOf()
            result.addAll(contacts)
        }

        // This pattern needs exactly nine digits after the prefix. Such a filter also matches the
        // previous pattern, so this step only runs when the registered-number search returned
        // nothing.
        if(result.isEmpty() && Pattern.compile("(0|[+]84)+([0-9]{9})\\b").matcher(filter).find()) {
            val contacts = viewModel.cacheContact?.filter {
                it.isRegistered == false
            }?.let { subContact ->
                viewModel.getSearchPhoneInPersonalContactResult(viewModel.searchContactFromNumber(filter, subContact))
            } ?: listOf()
            result.addAll(contacts)
        }

        // Groups are searched even when contacts were already found, and they reuse the
        // registered-contact matches in groupFilter.
        val listGroup = viewModel.cacheGroup?.let { dbGroup ->
            viewModel.getSearchGroupResult(filter, dbGroup, groupFilter)
        } ?: listOf()
        result.addAll(listGroup)

        // The repository lookup happens only when no contact or group matched at all, and the
        // collector writes into the same result list.
        if (result.isEmpty() && Pattern.compile("(0|[+]84)+([0-9]{9})\\b").matcher(filter).find()) {
            viewModel.contactRepository.checkContactByPhoneNumber(filter)
                .collect(SearchLocalContactCollector(result, filter, context, viewModel))
        }

        // The list is posted even when empty, so observers also receive "no results".
        result.let {
            viewModel.searchContacts.postEvent(it)
        }
    }
}

/**
 * Uses each key from SearchUtil.getFilterKeysFromFilter in turn to match registered contacts by
 * lowercased names, plain or unaccented, or by raw phone. Matched contacts leave the pool, so each
 * appears once, ordered by the first key that hit it. For example, with keys "an" and "ba",
 * contact "an ba" is added under "an" only.
 */
fun List<DbContactEntity>.filterLocalContactWithFilter(filter: String): List<DbContactEntity> {
    val listLocalResult = arrayListOf<DbContactEntity>()
    val lowercaseFilter = filter.lowercase(Locale.getDefault())

    // Get a filter list, if user input more than 1 word, split the input to normal search
    lowercaseFilter.let { wordFilter ->
        val filterList = SearchUtil.getFilterKeysFromFilter(wordFilter)
        var initList = this.filter {
            it.isRegistered == true
        }.toMutableList()
        // loop to create list result
        filterList.forEach {
            val itemList = initList.filter { contact ->
                when {
                    contact.registerName?.lowercase(Locale.getDefault())?.contains(it) == true -> true
                    contact.localName?.lowercase(Locale.getDefault())?.contains(it) == true -> true
                    contact.localName?.unAccentText()?.lowercase(Locale.getDefault())?.contains(it) == true -> true
                    contact.registerName?.unAccentText()?.lowercase(Locale.getDefault())?.contains(it) == true -> true
                    contact.contactPhone?.contains(it) == true -> true
                    else -> false
                }
            }
            listLocalResult.addAll(itemList)
            initList = initList.minus(itemList).toMutableList()
        }
    }

    return listLocalResult
}
