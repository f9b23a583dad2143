/*
 * Collects the reply to a deleted-contacts request and always ends by calling
 * core.sentContactToServer with an empty first argument and false. A successful reply with data
 * and an addressBook sends only the local contacts whose phone matches no deleted entry. An error
 * reply, null data or a null addressBook sends the whole input list unchanged. The list passed to
 * the constructor is only read here and is never changed.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.pribelia.lite.network.model.response.DeletedContactResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CompareAndResendContactsCollector(
    private val core: NetAloSdkCore,
    private val listContactsInfo: List<ContactInfo>
) : FlowCollector<ApiResponse<DeletedContactResponse>> {

    override suspend fun emit(value: ApiResponse<DeletedContactResponse>) {
        when(value){
            is ApiResponseSuccess -> {
            val listResult = value.data ?: run {
                // data = null
                core.sentContactToServer("", false, listContactsInfo)
                return
            }

            Logger.d("3989: listDeletedContacts = ${listResult.addressBook?.size}")

            val listDeletedContacts = listResult.addressBook ?: run {
                // addressBook = null
                core.sentContactToServer("", false, listContactsInfo)
                return
            }

            // Each local contact is checked against every deleted entry by exact phone string. For
            // example, local A, B, C and deleted B give A, C. An empty deleted list keeps every
            // contact.
            val newListContactsInfo = mutableListOf<ContactInfo>()
            for (contactInfoLocal in listContactsInfo) {
                var isContain = false
                if (listDeletedContacts.isNotEmpty()) {
                    for (deletedContact in listDeletedContacts) {
                        if (contactInfoLocal.phone == deletedContact.phone) {
                            isContain = true
                            break
                        }
                    }
                }
                if (!isContain) newListContactsInfo.add(contactInfoLocal)
            }

            Logger.d("3989: newListContactsInfo = ${newListContactsInfo.size}")
            core.sentContactToServer("", false, newListContactsInfo)
        }
        is ApiResponseError -> {
            // An error does not skip the send; it falls back to the full original list.
            core.sentContactToServer("", false, listContactsInfo)
        }
    }
    }
}
