/*
 * Holds a register reply whose JSON keys are capitalized: Code, Message and Data. Every field is
 * nullable and defaults to null.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class RegisterResponse(
    @Json(name = "Code")
    val code:Int? = null,

    @Json(name = "Message")
    val message: String? = null,

    @Json(name = "Data")
    val dataLogin: DataLogin? = null
){
    /**
     * The token inside the Data object stays null when the key is missing.
     */
    data class DataLogin(
        @Json(name = "token")
        val token: String? = null
    )
}
