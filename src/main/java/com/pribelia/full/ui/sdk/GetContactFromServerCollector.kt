/*
 * Collects the server contact list state. When SuccessMerged arrives, it finds the device contacts
 * the server does not already have and passes them to core.compareAndResendContactsToServer before
 * reporting success. Error forwards its message to the callback, Loading is only logged, and any
 * other state is ignored. The device contacts are read again on every SuccessMerged emission.
 */
package com.pribelia.full.ui.sdk

import android.content.Context
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.pribelia.lite.network.model.response.ContactResponse
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.flow.FlowCollector

internal class GetContactFromServerCollector(
    private val core: NetAloSdkCore,
    private val context: Context,
    private val callbackResult: CallbackResult<Boolean>?,
) : FlowCollector<State<ArrayList<ContactResponse>>> {
    override suspend fun emit(value: State<ArrayList<ContactResponse>>) {
        when (value) {
            is State.SuccessMerged -> {
                val contactResponse = value.data
                val list = mutableListOf<ContactInfo>()
                val localContactList = core.getContactFromDevice(context)
                for (localContact in localContactList) {
                    var isContain = false
                    val contactPhone = localContact.contactPhone
                    // A device contact is sent only if no server entry matches it through
                    // core.isContactExist and it has a phone. For example, 3 device contacts with
                    // 1 matched and 1 lacking a phone send 1.
                    for (ref in contactResponse) {
                        if (core.isContactExist(ref, localContact)) {
                            isContain = true
                            break
                        }
                    }
                    if (!isContain && contactPhone != null) {
                        list.add(ContactInfo(phone = contactPhone, name = localContact.getName))
                    }
                }
                core.compareAndResendContactsToServer(list)
                // notify that contact sync succeeded
                callbackResult?.callBackSuccess(true)
                // The flag is set after the callback has run, so code inside the callback still
                // sees the previous value.
                core.isSyncLocalContact = true
            }
            is State.Error -> {
                Logger.d("ContactRepository: State.Error")
                callbackResult?.callBackError(value.message)
            }
            is State.Loading -> {
                Logger.d("ContactRepository: State.Loading")
            }
            else -> {}
        }
    }
}
