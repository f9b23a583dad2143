/*
 * Looks up device contacts by phone number and arranges NeUser lists for display.
 * getContactIDByPhoneNumber queries the contacts provider's phone lookup, maps the first match to
 * a raw contact id through getRawContactId and reports through a callback. A miss on a number
 * containing "+" is retried with getPhoneNumberWithoutCountryCode. sortContacts turns users into
 * SubNeContact rows, either alphabetical with letter header rows and a trailing "#" section or
 * online first then by last-seen time, and hasAddedFriend checks list membership by id.
 */
package com.pribelia.full.ui.main.contact

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.ui.main.contact.model.ItemNeContact
import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult
import com.pribelia.lite.util.getPhoneNumberWithoutCountryCode
import java.util.regex.Pattern

object ContactUtils {
    const val SORT_BY_NAME = "SORT_BY_NAME"
    const val SORT_BY_TIME = "SORT_BY_TIME"
    var sortSelectedKey : String = ""

    /**
     * Returns the _ID of the first raw contact row whose CONTACT_ID matches, or "" when the query
     * gives no cursor or no rows; for a contact with several raw contacts, only whichever row
     * comes first is returned.
     */
    @SuppressLint("Range")
    private fun getRawContactId(context: Context, contactId: String): String {
        val rawContactUri = ContactsContract.RawContacts.CONTENT_URI
        val contactIdKey = ContactsContract.RawContacts.CONTACT_ID
        val rawContactIdKey = ContactsContract.RawContacts._ID
        val selection = "$contactIdKey = ?"
        val projection = arrayOf<String>(rawContactIdKey)
        val selectionArgs = arrayOf<String>(contactId)
        val cursor: Cursor = context.contentResolver.query(rawContactUri, projection, selection, selectionArgs, null) ?: return ""
        if (cursor.moveToFirst()) {
            val rawContactIdIndex: Int = cursor.getColumnIndex(rawContactIdKey)
            val rawContactId: String = cursor.getString(rawContactIdIndex)
            cursor.close()
            return rawContactId
        }
        return ""
    }

    /**
     * Reports success with the raw contact id of the first matching contact, or error when nothing
     * matches and no retry applies; the query is synchronous, so the callback runs on the calling
     * thread.
     */
    @SuppressLint("Range")
    fun getContactIDByPhoneNumber(
        context: Context,
        phone: String,
        result: CallbackResult<String>
    ) {
        // Only numbers containing "+" get the retry below when the lookup finds nothing.
        val checkCodeCountry = (phone.contains("+"))
            Logger.d("getPhoneNumber=$phone")
            var contactId = ""
            val uri: Uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phone)
            )
            val contentResolver: ContentResolver = context.contentResolver

            val cursor: Cursor? = contentResolver.query(
                uri,
                arrayOf(ContactsContract.Contacts._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
                ), null, null, null
            )
        try{
            if (cursor != null && cursor.count > 0) {
                // Only the first row is used: its contact _ID is converted to a raw contact id and
                // reported, then the loop exits, so the reported id is "" if getRawContactId finds
                // no raw contact.
                while (cursor.moveToNext()) {
                    contactId = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    contactId = getRawContactId(context, contactId)

                    result.callBackSuccess(contactId)
                    break
                }
            } else if (checkCodeCountry) {
                // Retry the lookup with the number stripped of its country code
                getContactIDByPhoneNumber(
                    context, phone.getPhoneNumberWithoutCountryCode(
                        context
                    ), result
                )
            } else {
                // Reached when the lookup returned no cursor or no rows for a number without "+".
                result.callBackError()
            }
        } finally {
            // Closes this level's cursor; during a retry it stays open until the nested call has
            // finished and reported.
            cursor?.close()
        }
    }

    /**
     * With SORT_BY_NAME the result mixes header rows (_neHeader) and item rows; SORT_BY_TIME and
     * any unrecognised key give item rows only, the unrecognised case keeping the input order.
     */
    fun sortContacts(
        sortBy: String = SORT_BY_NAME,
        listContacts: List<NeUser>
    ): List<SubNeContact> =
        ArrayList<SubNeContact>().apply {
            when (sortBy) {
                SORT_BY_NAME -> {
                    // Concatenation of every section letter already opened; each letter is one
                    // character, so contains() works as a set test.
                    var prevLetter = ""
                    // Number of trailing "#" entries; letter sections are inserted before them
                    var countLetter = 0
                    val pattern = Pattern.compile("[A-Za-z]")
                    // Sorting by the trimmed uppercase name keeps names with the same first letter
                    // together, so each letter's header is created by its first name and the rest
                    // follow it.
                    listContacts.sortedBy { it.getDisplayName.trim().uppercase() }
                        .forEach { data ->
                            val firstLetter: String = data.getDisplayName.trim().split(" ").firstOrNull().orEmpty().let {
                                if (it.isNotEmpty()) {
                                    val firstChar = it.first().toString()

                                    if (pattern.matcher(firstChar).matches()) firstChar.uppercase() else "#"
                                } else {
                                    ""
                                }
                            }

                            // Blank names sort first, so they are appended while the list holds
                            // nothing else and stay at the top without a header, because later
                            // rows are inserted after them.
                            if (firstLetter.isEmpty()) {
                                add(
                                    SubNeContact(
                                        _itemNeContact = ItemNeContact(
                                            neUser = data
                                        )
                                    )
                                )
                            } else if (prevLetter.contains(firstLetter)) {
                                // Inserting at size - countLetter puts the row at the end of the
                                // letter sections, just in front of the trailing "#" block.
                                if (firstLetter != "#") {
                                    add(
                                        size - countLetter,
                                        SubNeContact(
                                            _itemNeContact = ItemNeContact(
                                                neUser = data
                                            )
                                        )
                                    )
                                } else {
                                    // Each "#" row is appended and counted, so the "#" block stays
                                    // last and later letter rows keep being inserted in front of
                                    // it.
                                    countLetter++
                                    add(
                                        SubNeContact(
                                            _itemNeContact = ItemNeContact(
                                                neUser = data
                                            )
                                        )
                                    )
                                }
                            } else {
                                prevLetter += firstLetter
                                // With sorted names "1abc", "Alice", "Bob": "1abc" gives [#, 1abc]
                                // with countLetter 2; "Alice" inserts header A at 0 and its item
                                // at 1; "Bob" inserts B at 2 and its item at 3, ending [A, Alice,
                                // B, Bob, #, 1abc].
                                if (firstLetter != "#") {
                                    add(
                                        size - countLetter,
                                        SubNeContact(
                                            _neHeader = firstLetter
                                        )
                                    )

                                    add(
                                        size - countLetter,
                                        SubNeContact(
                                            _itemNeContact = ItemNeContact(
                                                neUser = data
                                            )
                                        )
                                    )
                                } else {
                                    // Counts both the "#" header and its first row.
                                    countLetter += 2
                                    add(
                                        SubNeContact(
                                            _neHeader = firstLetter
                                        )
                                    )

                                    add(
                                        SubNeContact(
                                            _itemNeContact = ItemNeContact(
                                                neUser = data
                                            )
                                        )
                                    )
                                }
                            }
                        }
                }
                // Online users come first in input order, then offline users with the latest
                // lastSeenAt first; a user whose isOnline equals neither true nor false is left
                // out of both lists.
                SORT_BY_TIME -> {
                    addAll(
                        listContacts.filter {
                            it.isOnline == true
                        }.map { contact ->
                            SubNeContact(_itemNeContact = ItemNeContact(neUser = contact))
                        }
                    )

                    addAll(
                        listContacts.filter {
                            it.isOnline == false
                        }.sortedByDescending { it.lastSeenAt }
                            .map { contact ->
                                SubNeContact(_itemNeContact = ItemNeContact(neUser = contact))
                            }
                    )
                }
                else -> {
                    addAll(
                        listContacts.map { contact ->
                            SubNeContact(_itemNeContact = ItemNeContact(neUser = contact))
                        }
                    )
                }
            }
        }

    /**
     * True only when the list holds a user with id equal to neID that is not marked deleted; a
     * deleted entry with that id does not count.
     */
    fun hasAddedFriend(neID: Long, listContact: List<NeUser>): Boolean {
        val userAdd =
            listContact.find { it.id != null && it.id == neID && !it.isDeleted }
        return userAdd.isNotNull()
    }
}
