/*
 * Builds contact entities from the device address book. It reads contact names and a map from
 * contact id to phone numbers. It normalizes each number and adds a country code. It keeps only
 * numbers whose id has a named contact and converts them through core.contactRepository, which
 * then stores the result. Any exception while reading or converting returns an empty list.
 */
package com.pribelia.full.ui.sdk

import android.content.Context
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.ui.contact.LocalContactInfo
import com.pribelia.lite.util.getContactName
import com.pribelia.lite.util.getContactNumbers
import com.pribelia.lite.util.getPhoneWithCountryCode
import kotlinx.coroutines.CoroutineScope
import java.util.regex.Pattern

internal class GetContactFromDeviceBlock(
    private val context: Context,
    private val core: NetAloSdkCore
) : suspend (CoroutineScope) -> List<DbContactEntity> {

    override suspend fun invoke(coroutineScope: CoroutineScope): List<DbContactEntity> {
        val listLocalContactInfo = mutableListOf<LocalContactInfo>()
        val listAddressBook = try {
            val listDeviceContactName = context.getContactName()
            val localContactNumbersMap = context.getContactNumbers()
            var deviceContactName: String? = null
            localContactNumbersMap?.forEach { entry ->
                entry.value.forEach { phone ->
                    val str = Pattern.compile("[^0-9]").matcher(phone).replaceAll("")
                    val phoneNumber = if (str.length < 10) "0$str" else str
                    // The country is taken from the stored countryNameCode preference, not from
                    // the number itself.
                    val phoneNumberWithCountryCode =
                        phoneNumber.getPhoneWithCountryCode(
                            context,
                            core.getPreferences.countryNameCode,
                        )
                    // any() stops at the first name whose id equals the map key, so
                    // deviceContactName then holds that contact's name. With no match, the
                    // variable keeps the last name visited, but isContain is false, so that name
                    // is not used.
                    val isContain = listDeviceContactName?.any {
                        deviceContactName = it.contactName
                        it.id == entry.key
                    } == true
                    if (isContain) {
                        // An empty name stays empty, a null name stays null, and any other name
                        // gets an accent-free copy for searching.
                        val deviceContactSearch =
                            if (deviceContactName != null && deviceContactName!!.isEmpty()) ""
                            else deviceContactName?.unAccentText()
                        listLocalContactInfo.add(
                            LocalContactInfo(
                                contactPhone = phoneNumberWithCountryCode,
                                contactName = deviceContactName,
                                contactNameUnaccent = deviceContactSearch,
                            )
                        )
                    }
                }
            }
            core.contactRepository.getListLocalContactsDB(listLocalContactInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here also skips the save below.
            return emptyList()
        }
        // A failed save is only logged; the loaded list is still returned.
        try {
            core.contactRepository.saveLocalContact(listAddressBook)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listAddressBook
    }
}
