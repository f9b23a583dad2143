/*
 * Moshi decodes the country calling-code list, where each entry pairs a code string with a nested
 * Country holding ISO code, name, logo URL and codes.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class ListCountryResponse(
    @Json(name = "list_country_code")
    val listCountry: List<CountryCode>
){
    /**
     * Both fields here are non-null without defaults, unlike Country's nullable ones.
     */
    data class CountryCode(
        @Json(name = "CountryCode")
        val countryCode: String,
        @Json(name = "Country")
        val country: Country,
    )

    data class Country(
        @Json(name = "Iso2")
        val countryCodeName: String?,
        @Json(name = "Name")
        val countryName: String?,
        @Json(name = "Logo")
        val urlLogo: String?,
        @Json(name = "CountryCodes")
        val countryCodes: String?
    )
}
