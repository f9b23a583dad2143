/*
 * Reads the device address book and normalises phone numbers with libphonenumber. The two Context
 * readers return null when READ_CONTACTS is not granted, and otherwise an empty or partly filled
 * collection, since exceptions are printed and swallowed. One lists contacts that have numbers,
 * sorted by display name; the other groups every phone row by contact id. The string helpers strip
 * or add a country code, and the constants are regular expressions for the number shapes in use.
 */
package com.pribelia.lite.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.Cursor
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import com.pribelia.lite.entity.ui.contact.LocalContactInfo
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/**
 * Contacts that have at least one phone number, by id and display name
 */
@SuppressLint("Range")
fun Context.getContactName(): ArrayList<LocalContactInfo>? {
    var localContactInfoList: ArrayList<LocalContactInfo>? = null
    try {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_CONTACTS
            ) == PERMISSION_GRANTED
        ) {
            val startTime = System.currentTimeMillis()
            localContactInfoList = ArrayList()
            val cr: ContentResolver? = this.contentResolver
            val cur: Cursor? = cr?.query(
                ContactsContract.Contacts.CONTENT_URI, null, null, null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC"
            )
            // An empty or null cursor leaves the list empty, not null.
            if ((cur?.count ?: 0) > 0) {
                while (cur != null && cur.moveToNext()) {
                    val hasPhoneNumber =
                        cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    // HAS_PHONE_NUMBER comes back as text, "0" or "1", so it is parsed before
                    // comparing; contacts without numbers are skipped.
                    if (Integer.parseInt(hasPhoneNumber) > 0) {
                        val idIndex = cur.getColumnIndex(ContactsContract.Contacts._ID)
                        val nameIndex = cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        val id = cur.getString(idIndex)
                        val name = cur.getString(nameIndex)
                        // Rows with a null display name are dropped.
                        if (name != null) {
                            localContactInfoList.add(LocalContactInfo(id, name))
                        }
                    }
                }
                cur?.close()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return localContactInfoList
}

/**
 * contact number with contact id
 */
fun Context.getContactNumbers(): HashMap<String, ArrayList<String>>? {
    var mPhoneNumberMap: HashMap<String, ArrayList<String>>? = null
    try {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_CONTACTS
            ) == PERMISSION_GRANTED
        ) {
            val startTime = System.currentTimeMillis()
            mPhoneNumberMap = HashMap()
            val cur = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
            )
            if ((cur?.count ?: 0) > 0) {
                val contactIdIndex = cur?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val phoneNumberIndex =
                    cur?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                while (cur != null && cur.moveToNext()) {
                    // A missing column index falls back to column 0.
                    val contactId = cur.getString(contactIdIndex ?: 0)
                    val phoneNumber =
                        cur.getString(phoneNumberIndex ?: 0)
                    // Numbers are appended in cursor order, and a contact that lists the same
                    // number twice keeps both entries.
                    if (mPhoneNumberMap.containsKey(contactId)) {
                        mPhoneNumberMap[contactId]?.add(phoneNumber)
                    } else {
                        mPhoneNumberMap[contactId] = arrayListOf(phoneNumber)
                    }
                }
                cur?.close()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return mPhoneNumberMap
}

fun String.getPhoneNumberWithoutCountryCode(context: Context): String {
    val phoneUtil = PhoneNumberUtil.createInstance(context)
    var formatPhone = this
    try {
        // With an empty region, only numbers written with a leading + can be parsed. Others throw,
        // and the input is returned unchanged; for example, "+84912345678" becomes "912345678".
        val accountNumberProto = phoneUtil.parse(this, "")
        formatPhone = accountNumberProto.nationalNumber.toString()
    } catch (e: NumberParseException) {
        System.err.println("NumberParseException was thrown: $e")
    }
    return formatPhone
}

fun String.getPhoneWithCountryCode(context: Context, regionCode: String?): String {
    val phoneUtil = PhoneNumberUtil.createInstance(context)
    var formatPhone = this
    // Unlike in getPhoneNumberWithoutCountryCode, a parse failure here is not caught and reaches
    // the caller as NumberParseException.
    val accountNumberProto = phoneUtil.parse(this, regionCode)
    if (phoneUtil.isValidNumber(accountNumberProto)) {
        // A valid number is rebuilt as "+" plus the number's country code plus the national
        // number, so "0912345678" with region "VN" becomes "+84912345678".
        formatPhone = "$PLUS_REFIX${accountNumberProto.countryCode}${accountNumberProto.nationalNumber}"
    } else {
        // An invalid number only gets a leading + if it lacks one, so "12345" becomes "+12345".
        if (!this.startsWith(PLUS_REFIX)) {
            formatPhone = "${PLUS_REFIX}$this"
        }
    }
    return formatPhone
}

fun String.standardizedPhoneNumber(): String {
    // Every "+84" in the string is replaced, so "+84912345678" becomes "0912345678".
    return replace("+84", "0")
}

/**
 * An optional 84 followed by exactly nine digits: "84912345678" and "912345678" match, but
 * "0912345678" does not.
 */
const val PHONE_REGEX_GLOBAL = "^([8]4)?[0-9]{9}$"
/**
 * Same as the rule above, except the 84 may carry a leading +, so "+84912345678" also matches.
 */
const val PHONE_REGEX_GLOBAL_FULL = "^([\\+]?84)?[0-9]{9}$"
const val PLUS_REFIX = "+"
/**
 * Exactly ten digits, such as "0912345678".
 */
const val PHONE_REGEX_NORMAL = "^[0-9]{10}$"
