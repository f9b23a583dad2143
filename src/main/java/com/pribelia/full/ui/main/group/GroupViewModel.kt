package com.pribelia.full.ui.main.group

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.repository.handlefile.UploadResult
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.flow.FlowCollector
import kotlin.text.toLongOrNull

class GroupViewModel : BaseSDKViewModel() {
    fun updateNameForGroup(
        neGroup: NeGroup,
        groupName: String?,
        description: String?,
        callbackSuccess: (NeGroup) -> Unit
    ) {
        launchOnViewModelScope {
            // A missing id or one that is not numeric ends the update silently, with no error
            // posted.
            val id = neGroup.id ?: return@launchOnViewModelScope
            val groupId = id.toLongOrNull() ?: return@launchOnViewModelScope
            val response = updateGroup(groupId, groupName, description = description)

            when (response) {
                is ResultData.Success -> {
                    // A success without data, or a group the repository fails to save, also ends
                    // silently.
                    val group = response.data ?: return@launchOnViewModelScope
                    val neGroupUpdated = groupRepository.saveGroupToDB(group) ?: return@launchOnViewModelScope
                    // The changed name is passed on for the notification only when it differs from
                    // the current one; an unchanged name is sent as null.
                    val shortNotificationName = if (neGroup.name == groupName) {
                        null
                    } else {
                        groupName
                    }
                    sendMessageUpdateGroupNotification(neGroupUpdated, null,
                        _contactCustomName = shortNotificationName, _imgUrl = null){
                        onBack()
                        // The saved group is overwritten with the requested name and description
                        // before the callback, so the caller sees exactly what was submitted.
                        neGroupUpdated.name = groupName
                        neGroupUpdated.description = description
                        callbackSuccess(neGroupUpdated)
                    }
                }

                is ResultData.Failed -> {
                    Logger.e("updateNameForGroup :${response.message}")
                    postErrorOnce(screenStateError, response.message)
                }

                else -> {
                    postErrorOnce(screenStateError, StringUtils.getString(R.string.common_error_unknown))
                }
            }
        }
    }

    private fun observeUploadResult(
        uploadWorkRequest: OneTimeWorkRequest,
        callbackSuccess: (result: ResultData<String>) -> Unit,
        callbackError: (result: ResultData<String>) -> Unit
    ) {
        WorkManagerImpl.getInstance(Utils.getApp())
            .getWorkInfoByIdLiveData(uploadWorkRequest.id)
            .observeForever(object : Observer<WorkInfo?> {
                override fun onChanged(workInfo: WorkInfo?) {
                    // Running and enqueued updates are ignored; only a finished state carries the
                    // upload result in the output data.
                    if (workInfo != null && workInfo.state.isFinished) {
                        val json = workInfo.outputData.getString("KEY_UPLOAD_RESULT")
                        val result = jsonSerializer.asObject(json, UploadResult::class.java)
                        // A result that cannot be parsed, or a status other than SUCCESS or FAIL,
                        // invokes neither callback, although the observer is still removed.
                        if (result != null) {
                            if (result.status == UploadResult.UploadResultStatus.SUCCESS) {
                                // A success with no file URL is reported as an empty string rather
                                // than null.
                                callbackSuccess.invoke(ResultData.Success(data = result.fileUrl.orEmpty()))
                            } else if (result.status == UploadResult.UploadResultStatus.FAIL) {
                                callbackError.invoke(ResultData.Failed(message = result.error))
                            }
                        }
                        // The observer is registered with observeForever, so it is bound to no
                        // lifecycle; removing itself once the work reaches a finished state is the
                        // only place it is detached.
                        WorkManagerImpl.getInstance(Utils.getApp())
                            .getWorkInfoByIdLiveData(uploadWorkRequest.id)
                            .removeObserver(this)
                    }
                }

            })
    }

    private fun updateContactName(context: Context, phone: String, newName: String) {
        ContactUtils.getContactIDByPhoneNumber(
            context,
            phone,
            object : CallbackResult<String> {
                override fun callBackSuccess(result: String) {
                    try {
                        val operationList = ArrayList<ContentProviderOperation?>()
                        //edit name and company
                        var builder: ContentProviderOperation.Builder =
                            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        // The update matches both the structured-name row and the organization row
                        // of the raw contact found for this phone number.
                        builder.withSelection(
                            ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " +
                                    "(" + ContactsContract.Data.MIMETYPE + " = ? OR " +
                                    ContactsContract.Data.MIMETYPE + " = ?)", arrayOf(
                                result,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                            )
                        )
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, newName)
                        // The other name parts are cleared so that the given name alone makes up
                        // the shown name.
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, "")
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, "")
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, "")
                        operationList.add(builder.build())

                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        builder.withSelection(
                            ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " +
                                    ContactsContract.Data.MIMETYPE + " = ? ",
                            arrayOf(
                                result,
                                ContactsContract.CommonDataKinds.Phone.TYPE
                            )
                        )
                        operationList.add(builder.build())
                        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, result)
                        builder.withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE
                        )
                        builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, newName)
                        operationList.add(builder.build())
                        // All operations go in one batch, so they are applied in the order they
                        // were added to the list.
                        context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList)
                        object : CallbackResult<String> {
                            override fun callBackSuccess(result: String) {
                            }

                            override fun callBackError(error: String?) {
                            }
                        }.callBackSuccess(newName)
                    } catch (e: Exception) {
                        // Any failure while building or applying the batch is recorded and then
                        // swallowed, so the caller is never told of it.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.message
                    }
                }

                // When no contact id is found for the phone number, nothing is changed and nothing
                // is reported.
                override fun callBackError(error: String?) {

                }
            }
        )
    }

    fun updateSingleContact(listContacts: List<ContactInfo>, userId: Long?, callbackResult: CallbackResult<Boolean>,  context: Context) {
        launchOnViewModelScope {
            // Only the first entry of the list is used below, so the list must not be empty once
            // sending succeeds.
            val stateSendContact = contactRepository.sendPhoneContacts("", 1, listContacts)
            stateSendContact.collect(FlowCollector {
                // A failed send reports an error with an empty message and skips the local and
                // server name updates.
                if (!it) {
                    callbackResult.callBackError("")
                    return@FlowCollector
                }
                // Without a user id or a name, collection stops and neither callback is invoked.
                val neId = userId ?: return@FlowCollector
                val name = listContacts[0].name ?: return@FlowCollector
                // The device contact is renamed only when a phone number is present; the
                // server-side rename below runs either way.
                if (listContacts[0].phone.isNotBlank()) {
                    updateContactName(context, listContacts[0].phone, name)
                }

                val result = contactRepository.updateNameForContact(neId, name)
                // A false or null result from the repository invokes no callback at all.
                if (result == true) callbackResult.callBackSuccess(true)
            })
        }
    }
}
