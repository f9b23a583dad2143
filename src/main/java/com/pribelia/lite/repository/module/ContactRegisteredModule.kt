/*
 * Builds a flow of registered contacts for the UI. A private helper fetches the remote list page
 * by page and merges the pages, using a counter held in this object. A network-bound repository
 * saves the merged result to the database, reads valid local contacts back and filters them. The
 * flow runs on the io dispatcher.
 */
package com.pribelia.lite.repository.module

import com.blankj.utilcode.util.Utils
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.Contact_DB_UI_Mapper
import com.pribelia.lite.mapper.Contact_RegisterContact_DB_Mapper
import com.pribelia.lite.network.model.request.ContactItemRequest
import com.pribelia.lite.network.model.response.RegisterContact
import com.pribelia.lite.network.remote.RestContactService
import com.pribelia.lite.repository.base.NetworkBoundRepository
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.util.getPhoneWithCountryCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

object ContactRegisteredModule {

    /**
     * Reset only when a page comes back full. It lets one empty page be skipped before paging
     * stops, and its value carries over between separate fetches.
     */
    private var countFetchRegistered = 0

    /**
     * Fetches a page and recursively the next ones, joining them in order: limit 50 with pages of
     * 50 then 20 gives 70 contacts. A failed later page returns its error instead of the pages
     * gathered so far.
     */
    private suspend fun getRegisteredContactFromServer(
        service: RestContactService,
        request: ContactItemRequest
    ): Response<List<RegisterContact>> {
        countFetchRegistered += 1
        val result: MutableList<RegisterContact> = mutableListOf()

        val firstResponse = service.getRegisteredContacts(
            request.udid,
            request.compact,
            request.offset,
            request.limit
        )

        if (!firstResponse.isSuccessful)
            // A failed first page is reported to the caller as the HTTP error.
            return Response.error(firstResponse.errorBody()!!, firstResponse.raw())

        val firstData = firstResponse.body()?.listRegistered

        firstData?.let { result.addAll(it) }

        // A null body also counts as a short page, since a null size never equals limit.
        if (firstData?.size != request.limit) {
            // From zero, a first empty page raises the counter to 1 and paging goes on. A second
            // empty page in a row reaches 2 and returns what was gathered.
            if (firstData.isNullOrEmpty() && countFetchRegistered < 2) {
                // an empty page is retried once more with the next offset
            } else
                return Response.success(result)
        } else countFetchRegistered = 0

        val offset = request.offset
        // This also changes the caller's request, so the stored request keeps the advanced offset.
        request.offset = request.limit + offset

        val nextRequest = ContactItemRequest(
            udid = request.udid,
            compact = request.compact,
            offset = request.offset,
            limit = request.limit
        )

        val nextResponse = getRegisteredContactFromServer(
            service, nextRequest
        )

        if (!nextResponse.isSuccessful)
            return nextResponse

        val nextData = nextResponse.body() ?: listOf()

        result.addAll(nextData)

        return Response.success(result)
    }

    fun provideContactRegisteredModuleStore(
        contactItemRequest: ContactItemRequest,
        restContactService: RestContactService,
        dbManager: DbManager,
        postExecutionThread: PostExecutionThread,
        contactDbUiMapper: Contact_DB_UI_Mapper,
        contactRCDbMapper: Contact_RegisterContact_DB_Mapper,
        preferencesHelperImpl: PreferencesHelperImpl
    ): Flow<State<List<NeUser>>> = object : NetworkBoundRepository<List<RegisterContact>, List<NeUser>>() {
        override suspend fun fetchFromRemote(): Response<List<RegisterContact>> {
            return getRegisteredContactFromServer(restContactService, contactItemRequest)
        }

        override suspend fun saveRemoteData(response: List<RegisterContact>) {
            // Remote contacts are mapped together with the current valid local contacts before
            // saving.
            dbManager.saveContact(
                contactRCDbMapper.mapFromUIList(
                    response,
                    dbManager.getLocalContactsValid()
                )
            )
        }

        override fun fetchFromLocal() = flow {
            val dbResult = contactDbUiMapper.mapFromEntityList(
                dbManager.getLocalContactsValid()
            )

            // Keeps registered contacts only and drops the user's own number, comparing each phone
            // after adding the country code from the saved country name code.
            emit(dbResult.filter { contact ->
                contact.isRegistered == true
                        && contact.getPhone?.getPhoneWithCountryCode(
                    Utils.getApp(),
                    preferencesHelperImpl.countryNameCode
                ) != contactItemRequest.phoneUser
            })
        }
    }.asFlow().flowOn(postExecutionThread.io)

}
