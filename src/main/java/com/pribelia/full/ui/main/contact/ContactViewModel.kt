/*
 * A Hilt view model for the contact screens that adds contacts, filters out blocked contacts,
 * builds search result lists and sends navigation actions. Repository work runs in viewModelScope
 * on the io dispatcher with handlerError. Results go back to the caller through a CallbackResult
 * or a lambda, or are posted to the event-bus fields. The suspend search helpers return lists of
 * RecentSearchAdapter.SubNeItem, with an optional section-header item (type 3) followed by content
 * items of type 1, 2, 4 or 5. Navigation is sent through navigationDispatcher, either as an inline
 * lambda or as a prebuilt navigation object.
 */
package com.pribelia.full.ui.main.contact

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.ui.main.contact.adapter.RecentSearchAdapter
import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.full.utils.SearchUtil
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.contact.DbSearchContactEntity
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.network.model.response.RegisterContact
import com.pribelia.lite.repository.ContactRepository
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * socketRepository, groupRepository and navigationDispatcher are passed to BaseSDKViewModel, while
 * contactRepository is also kept as an internal property so the search helpers and the launch
 * classes can use it.
 */
@HiltViewModel
@ExperimentalCoroutinesApi
class ContactViewModel @Inject constructor(
    socketRepository: SocketRepository,
    groupRepository: GroupRepository,
    internal val contactRepository: ContactRepository,
    navigationDispatcher: Dispatcher<(NavController) -> Unit>
) : BaseSDKViewModel(
    socketRepository, groupRepository, navigationDispatcher
) {
    /**
     * Event buses that screens observe; in the code shown, only recentContactsSearch and
     * addNewContactSuccess get events posted.
     */
    val recentContacts = SingleShotEventBus<List<NeUser>>()
    val recentContactsSearch =
        SingleShotEventBus<List<RecentSearchAdapter.SubNeItem>>()
    val searchContacts =
        SingleShotEventBus<List<RecentSearchAdapter.SubNeItem>>()
    val listContactNotRegister = SingleShotEventBus<List<NeUser>>()
    val inviteFriend = SingleShotEventBus<String>()
    /**
     * Both caches stay null until assigned; nothing in this class assigns them, and the internal
     * visibility lets other code in the module read and set them.
     */
    internal var cacheContact: List<DbContactEntity>? = null
    internal var cacheGroup: List<DbGroupEntity>? = null

    /**
     * Holds the sorted list of non-blocked contacts from the latest filterContactHasBlocked call,
     * replaced on each call.
     */
    var cacheContactUI: List<SubNeContact>? = null

    /**
     * Unlike the SingleShotEventBus fields, this uses BroadcastEventBus and is fed only by
     * addNewContactSuccess(user).
     */
    val addNewContactSuccess = BroadcastEventBus<NeUser>()

    /**
     * Opens addContactPhone from the search screen with the contact, an optional class name and
     * two false flags.
     */
    fun actionSearch(neContact: NeUser, className: String? = null) {
        navigationDispatcher.emit {
            it.navigateIfSafe(
                ContactSearchFragmentDirections.addContactPhone(
                    neContact,
                    className,
                    false,
                    false
                )
            )
        }
    }

    fun addContact(
        name: String,
        phone: String,
        callbackResult: CallbackResult<RegisterContact>
    ) {
        // The repository flow is collected until it completes, so one call can invoke the callback
        // more than once if the flow emits several responses.
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            contactRepository.addContact(
                name,
                phone
            ).collect { callback ->
                when (callback) {
                    is ApiResponseSuccess -> {
                        // A success with null data calls neither callback, so the caller gets no
                        // answer for that response.
                        callback.data?.apply {
                            callbackResult.callBackSuccess(this)
                        }
                    }
                    is ApiResponseError -> {
                        // An error with a code passes the code as text; without a code, the
                        // no-argument callBackError is used.
                        callback.error?.code?.also {
                            callbackResult.callBackError(it.toString())
                        } ?: run {
                            callbackResult.callBackError()
                        }
                    }
                }
            }
        }
    }

    fun addNewContactSuccess(user: NeUser) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            addNewContactSuccess.postEvent(user)
        }
    }

    fun filterContactHasBlocked(
        listContact: List<NeUser>,
        sortSelected: String,
        callBack: (List<SubNeContact>) -> Unit
    ) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            // The test is "!= true", so a contact whose isBlocked is null stays in the list. For
            // example, A(null), B(true) and C(false) keep A and C.
            val listContactActive = listContact.filter { it.isBlocked != true }
            val listSubContact = ContactUtils.sortContacts(sortSelected, listContactActive)
            // The cache is set before the callback runs, so the callback can already read
            // cacheContactUI.
            cacheContactUI = listSubContact
            callBack(listSubContact)
        }
    }

    fun saveSearchContact(entity: DbSearchContactEntity) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            contactRepository.saveSearchContact(entity)
        }
    }

    companion object {
        const val TAG = "_ContactViewModel"
    }

    /**
     * Loads the saved search contacts and posts them, with a header, to recentContactsSearch.
     */
    fun getRecentContactsSearch_2() {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            recentContactsSearch.postEvent(
                getSearchContactResult(contactRepository.getListSearchContact())
            )
        }
    }

    /**
     * The continuation is resumed synchronously inside the block, so this suspends no longer than
     * the mapping takes, and the cancellation handler does nothing. A null or empty list gives an
     * empty result with no header; otherwise it gives one header and then one type-1 item per
     * contact.
     */
    internal suspend fun getSearchContactResult(
        listContact: List<DbContactEntity>?
    ): List<RecentSearchAdapter.SubNeItem> =
        suspendCancellableCoroutine { continuation ->
            val listResult = mutableListOf<RecentSearchAdapter.SubNeItem>()
            if (!listContact.isNullOrEmpty()) {
                // Section header for the contact results
                listResult.add(RecentSearchAdapter.SubNeItem(null, null, 100, 3))
                listResult.addAll(
                    listContact.map {
                        RecentSearchAdapter.SubNeItem(
                            contactRepository.getGetContactDbUiMapper().mapFromEntity(it),
                            null,
                            null,
                            1
                        )
                    }
                )
            }
            continuation.resume(listResult) {}
        }

    internal suspend fun getSearchGroupResult(
        textSearch: String,
        listGroup: List<DbGroupEntity>,
        listContact: List<DbContactEntity>
    ): List<RecentSearchAdapter.SubNeItem> =
        suspendCancellableCoroutine { continuation ->
            val listResult = mutableListOf<RecentSearchAdapter.SubNeItem>()
            val listGroupResult = mutableListOf<DbGroupEntity>()
            // The search text is lowercased and then un-accented, while group names are
            // un-accented and then lowercased, so both sides are compared in the same normalized
            // form.
            val filterKeys = SearchUtil.getFilterKeysFromFilter(
                textSearch.lowercase(Locale.getDefault()).unAccentText()
            )
            val listGroupRemain = listGroup.toMutableList()
            // Groups whose name matches a search key, each group taken once
            filterKeys.forEach { key ->
                val listMatched = listGroupRemain.filter {
                    it.getDisplayName.unAccentText().lowercase(Locale.getDefault()).contains(key)
                }
                listGroupResult.addAll(listMatched)
                // Removing the matched groups means that a group matching two keys is added once
                // and cannot be added again by the membership pass below. For keys ["an"] and
                // groups "Anna", "Dan" and "Team", the first two match here; "Team" is kept only
                // if one of its member ids equals a contactId in listContact.
                listGroupRemain.removeAll(listMatched)
            }
            // Remaining groups that contain one of the found contacts
            listGroupResult.addAll(
                listGroupRemain.filter { group ->
                    group.groupMember.any { memberId ->
                        listContact.any { it.contactId == memberId }
                    }
                }
            )
            // Result order is the name matches in key order, then the membership matches, all
            // after a single header that appears only when at least one group was found.
            if (listGroupResult.isNotEmpty()) {
                // Section header for the group results
                listResult.add(RecentSearchAdapter.SubNeItem(null, null, 101, 3))
                listResult.addAll(
                    listGroupResult.map {
                        RecentSearchAdapter.SubNeItem(
                            null,
                            groupRepository.convertDBToNeGroup(it),
                            null,
                            2
                        )
                    }
                )
            }
            continuation.resume(listResult) {}
        }

    /**
     * Unlike the other builders, this adds no header item.
     */
    internal suspend fun getSearchPhoneInPersonalContactResult(
        listContact: List<DbContactEntity>?
    ): List<RecentSearchAdapter.SubNeItem> =
        suspendCancellableCoroutine { continuation ->
            val listResult = mutableListOf<RecentSearchAdapter.SubNeItem>()
            if (!listContact.isNullOrEmpty()) {
                listResult.addAll(
                    listContact.map {
                        // Partners get type 5; false or null isPartner gives type 4.
                        val type = if (it.isPartner == true) 5 else 4
                        RecentSearchAdapter.SubNeItem(
                            contactRepository.getGetContactDbUiMapper().mapFromEntity(it),
                            null,
                            null,
                            type
                        )
                    }
                )
            }
            continuation.resume(listResult) {}
        }

    internal suspend fun searchContactFromNumber(
        phoneNumber: String,
        listContact: List<DbContactEntity>
    ): List<DbContactEntity> =
        suspendCancellableCoroutine { continuation ->
            var textSearch = phoneNumber
            // Drop the leading trunk zero before matching
            if (textSearch.startsWith("0")) {
                // Only one leading zero is dropped: "0912" becomes "912" and "00" becomes "0".
                textSearch = textSearch.substring(1)
            }
            val listResult = listContact.filter {
                // This is a substring match, so "912" also matches "849120". Contacts with a null
                // phone never match. If phoneNumber is "" or "0", the search text is empty and
                // every contact with a phone matches.
                it.contactPhone?.contains(textSearch) == true
            }
            continuation.resume(listResult) {}
        }

    fun openAddContact(neUser: NeUser? = null) {
        navigationDispatcher.emit {
            // A null neUser opens the add-contact screen with no prefilled user.
            it.navigateIfSafe(ContactFragmentDirections.openAddContact(neUser))
        }
    }

    fun back() {
        navigationDispatcher.emit(ContactViewModelBack)
    }

    fun openInvite() {
        navigationDispatcher.emit(OpenInviteNavigation)
    }

    fun openInviteFriend(name: String, phoneNumber: String) {
        navigationDispatcher.emit(OpenInviteFriendNavigation(name, phoneNumber))
    }

    fun openSearch() {
        navigationDispatcher.emit(OpenSearchNavigation)
    }

    /**
     * Runs searchLocalContactBody on the io dispatcher; the launched job is the return value.
     */
    fun searchLocalContact(query: String, context: Context) =
        launchOnViewModelScope(getPostExecutionThread.io) { searchLocalContactBody(query, context) }

    /**
     * Each call builds a new helper object and runs it inside the launched coroutine, passing
     * this, the phone number and the callback.
     */
    fun checkContactByPhoneNumber(phoneNumber: String, callbackResult: CallbackResult<RegisterContact>) =
        launchOnViewModelScope(getPostExecutionThread.io) { ContactViewModelCheckContactByPhoneNumberLaunch(this, phoneNumber, callbackResult).run() }

    fun deleteContactSearch(callbackResult: CallbackResult<Boolean>) =
        launchOnViewModelScope(getPostExecutionThread.io) { ContactViewModelDeleteContactSearchLaunch(this, callbackResult).run() }

    /**
     * Same pattern as above: sorting and blocked filtering for the updated group are delegated to
     * UpdateContactHasBlockedLaunch on the io dispatcher.
     */
    fun updateContactHasBlocked(
        listContact: List<NeUser>,
        sortSelected: String,
        updatedGroup: NeGroup?,
        callbackResult: (List<SubNeContact>) -> Unit
    ) = launchOnViewModelScope(getPostExecutionThread.io) {
        UpdateContactHasBlockedLaunch(listContact, sortSelected, this, updatedGroup, callbackResult).run()
    }

}
