/*
 * Filters all forwardable contacts by unaccented display name, sorts them by the uppercased first
 * word and builds a sectioned list. Each letter A to Z gets one header item (type 0) followed by
 * its contacts (type 1), and one "#" section is kept last. Only the adapter call runs on the main
 * thread.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.util.unAccentText
import com.pribelia.lite.entity.ui.message.NeForwardMessage
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ForwardMessageDialog.filterTabAllContact(filterBy: String) {
    neForwardItemsAll.filter {
        // Items with no user or no display name are dropped, and the match is a plain
        // case-sensitive substring test on the unaccented name.
        it.neUser?.getDisplayName?.let { name -> name.unAccentText().contains(filterBy) } ?: false
    }.sortedBy {
        (it.neUser?.getDisplayName ?: "").split(" ").firstOrNull().orEmpty().uppercase(Locale.getDefault())
    }.let {
        var characterStr = ""
        val listFilterByCharacter: ArrayList<NeForwardMessage> = arrayListOf()
        // Number of trailing "#" entries; letter groups are inserted before them
        var index = 0
        it.forEach { data ->
            val split = data.neUser?.getDisplayName.orEmpty().split(" ").firstOrNull().orEmpty()
            if (split.isNotEmpty()) {
                // Anything outside A to Z, such as a digit or an accented capital, goes under "#".
                val displayName = split.take(1).uppercase(Locale.getDefault()).let { character ->
                    if (character.matches(Regex("[A-Z]"))) character else "#"
                }
                if (characterStr.contains(displayName)) {
                    if (displayName == "#") {
                        index++
                        listFilterByCharacter.add(
                            NeForwardMessage(
                                type = 1, neUser = data.neUser
                            )
                        )
                    } else {
                        // Inserting at size minus index puts the contact just before the "#"
                        // block. Because the input is sorted, that is also the end of its own
                        // letter group.
                        listFilterByCharacter.add(
                            (listFilterByCharacter.size - index),
                            NeForwardMessage(
                                type = 1, neUser = data.neUser
                            )
                        )
                    }
                } else {
                    characterStr += displayName
                    if (displayName == "#") {
                        // Counts both the "#" header and its first contact, since both sit in the
                        // trailing block.
                        index += 2
                        listFilterByCharacter.add(
                            NeForwardMessage(
                                type = 0, header = displayName
                            )
                        )
                        listFilterByCharacter.add(
                            NeForwardMessage(
                                type = 1, neUser = data.neUser
                            )
                        )
                    } else {
                        // Digits sort before letters, so "#" can come first. For "1x", "Anna",
                        // "Bob": after "1x" the list is [#, 1x] with index 2, and "Anna" then
                        // gives [A, Anna, #, 1x].
                        listFilterByCharacter.add(
                            (listFilterByCharacter.size - index),
                            NeForwardMessage(
                                type = 0, header = displayName
                            )
                        )

                        listFilterByCharacter.add(
                            (listFilterByCharacter.size - index),
                            NeForwardMessage(
                                type = 1, neUser = data.neUser
                            )
                        )
                    }
                }
            } else {
                // A name whose first word is empty gets no header and is appended at the end.
                listFilterByCharacter.add(
                    NeForwardMessage(
                        type = 1, neUser = data.neUser
                    )
                )
            }
        }
        withContext(Dispatchers.Main) {
            forwardMessageAdapter.display(listFilterByCharacter)
        }
    }
}
