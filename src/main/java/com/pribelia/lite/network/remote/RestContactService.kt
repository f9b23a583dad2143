/*
 * Retrofit calls that sync the device address book with the server and look up registered users.
 * Contacts are uploaded in one POST, then read back page by page through offset and limit, either
 * as address book entries or as registered users, with deleted contacts fetched separately.
 */
package com.pribelia.lite.network.remote

import com.pribelia.lite.network.model.request.AddContactRequest
import com.pribelia.lite.network.model.request.AddressBookRequest
import com.pribelia.lite.network.model.response.ContactResponse
import com.pribelia.lite.network.model.response.DeletedContactResponse
import com.pribelia.lite.network.model.response.RegisterContact
import com.pribelia.lite.network.model.response.RegisterContactResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RestContactService {
    /**
     * The body is parsed into an untyped Any, so no response shape is enforced.
     */
    @POST("api/address_book.json")
    suspend fun sendPhoneContacts(@Body body: AddressBookRequest): Response<Any>

    @GET("api/address_book_deleted")
    suspend fun getListContactsDeleted(): Response<DeletedContactResponse>

    /**
     * Retrofit omits the udid query when it is null; offset and limit page through results.
     */
    @GET("api/address_book.json")
    suspend fun getPhoneContacts(
        @Query("udid") udid: String?,
        @Query("compact") compact: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<ContactResponse>>

    @GET("api/users/by_phone.json")
    suspend fun checkContactByPhone(@Query("phone") phone: String): Response<RegisterContact>

    /**
     * Returns the same RegisterContact shape as checkContactByPhone.
     */
    @POST("api/new_address_book.json")
    suspend fun addSingleContact(@Body body: AddContactRequest): Response<RegisterContact>


    @GET("api/registered_users.json")
    suspend fun getRegisteredContacts(
        @Query("udid") udid: String?,
        @Query("compact") compact:  Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<RegisterContactResponse>
}
