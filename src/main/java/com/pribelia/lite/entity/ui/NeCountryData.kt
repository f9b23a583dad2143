/*
 * Parcelable country entry carrying a phone dialing code.
 */
package com.pribelia.lite.entity.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NeCountryData(val name: String?, val nameCode: String?, val phoneCode: String?):
    Parcelable {
    /**
     * Computed once at construction: "44" becomes "+44", while "+44" and null are kept.
     */
    val getPhoneWithPlus: String? = if (phoneCode != null && !phoneCode.startsWith("+")) {
        "+" + phoneCode
    } else {
        phoneCode
    }
}
