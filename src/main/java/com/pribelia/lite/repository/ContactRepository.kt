/*
 * Joins the remote contact endpoints with the local contact database, turning stored entities into
 * NeUser models for the UI. Network calls are wrapped in cold Flows whose bodies run on
 * postExecutionThread.io, and each one emits a single result every time it is collected. Database
 * reads and writes pass straight through dbManager. getUserContacts pages through the server's
 * phone contacts and merges each entry with the stored local contact that has the same phone
 * before saving. The recent-search methods combine the search table with local contacts.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.contact.DbSearchContactEntity
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.pribelia.lite.entity.ui.contact.LocalContactInfo
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.Contact_DB_UI_Mapper
import com.pribelia.lite.mapper.Contact_LocalContact_DB_Mapper
import com.pribelia.lite.mapper.Contact_RegisterContact_DB_Mapper
import com.pribelia.lite.mapper.Contact_SK_DB_Mapper
import com.pribelia.lite.mapper.User_DB_UI_Mapper
import com.pribelia.lite.network.model.request.AddContactRequest
import com.pribelia.lite.network.model.request.AddressBookRequest
import com.pribelia.lite.network.model.request.ContactItemRequest
import com.pribelia.lite.network.model.response.ContactResponse
import com.pribelia.lite.network.model.response.DeletedContactResponse
import com.pribelia.lite.network.model.response.RegisterContact
import com.pribelia.lite.network.remote.RestContactService
import com.pribelia.lite.repository.base.SimpleNetworkBoundRepository
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.repository.module.ContactRegisteredModule
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.standardizedPhoneNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Keep
@Singleton
class ContactRepository
@Inject constructor(
    private val restContactService: RestContactService,
    private val postExecutionThread: PostExecutionThread,
    private val dbManager: DbManager,
    private val contactDbUiMapper: Contact_DB_UI_Mapper,
    private val contactRPDbMapper: Contact_SK_DB_Mapper,
    private val contactRCDbMapper : Contact_RegisterContact_DB_Mapper,
    private val contactLCtDbMapper : Contact_LocalContact_DB_Mapper,
    private val userDbUiMapper: User_DB_UI_Mapper
) : BaseRepository() {
    // This is not a suspend function and switches no dispatcher, so the read runs on the caller's
    // thread; within this class only getUser calls it.
    private fun getContactRegisteredDb() = dbManager.getListContactRegistered()

    //lấy danh sách phone contact trong bộ nhớ
    suspend fun getLocalContacts(): List<DbContactEntity>? {
        return dbManager.getLocalContactsValid()
    }

    // Nothing is built here: the returned state flow comes from ContactRegisteredModule, which
    // receives the request, the service, the database, the thread holder, two mappers and the
    // preferences object that the caller passes on each call.
    fun getContactRegistered(
        contactItemRequest: ContactItemRequest,
        preferencesHelperImpl: PreferencesHelperImpl
    ): Flow<State<List<NeUser>>> {
        return ContactRegisteredModule.provideContactRegisteredModuleStore(
            contactItemRequest,
            restContactService,
            dbManager,
            postExecutionThread,
            contactDbUiMapper,
            contactRCDbMapper,
            preferencesHelperImpl,
        )
    }

    //thêm contact bằng số điện thoại và tên
    suspend fun addContact(name: String, phone: String): Flow<ApiResponse<RegisterContact>> {
        // The flow is cold, so no request is sent until it is collected, and each collection sends
        // a new one.
        return flow {
            // AddContactRequest takes a list, so a single contact is sent as a one-item list;
            // ContactInfo receives the phone first and the name second.
            val contactItems = ArrayList<ContactInfo>()
            contactItems.add(
                ContactInfo(phone, name)
            )
            val request = AddContactRequest(contactItems)
            val apiResponse = makeNormalApiCall(call = {
                restContactService.addSingleContact(request)
            })
            // The ApiResponse is emitted exactly as makeNormalApiCall returns it, so collectors
            // must check its type to tell success from failure.
            emit(apiResponse)
        }.flowOn(postExecutionThread.io)
    }

    //check phone có register hay ko
    suspend fun checkContactByPhoneNumber(phoneNumber: String): Flow<ApiResponse<RegisterContact>> {
        // The phone number is sent as given, with no standardization.
        return flow {
            val apiResponse = makeNormalApiCall(call = {
                restContactService.checkContactByPhone(phoneNumber)
            })
            emit(apiResponse)
        }.flowOn(postExecutionThread.io)
    }

    //lấy user theo số điện thoại từ contact room
    suspend fun getContactByPhone(phone: String): NeUser? {
        // Gives null when no row matches the phone; otherwise the row is mapped with
        // contactDbUiMapper, and the inner return leaves the function with the same value.
        val contactDbEntity = dbManager.getContactByPhone(phone)
        return if (contactDbEntity != null) {
            val user = contactDbUiMapper.mapFromEntity(contactDbEntity)
            return user
        } else {
            null
        }
    }

    // Clears the recent-search table and passes on dbManager's Boolean result.
    suspend fun deleteContactSearch(): Boolean {
        return dbManager.deleteLocalContactSearch()
    }
    //lấy danh sách user từ search contact
    suspend fun getListUserFromSearchContacts(): List<NeUser> {
        // Builds one NeUser per search row in table order. The name and the avatar are taken from
        // local contacts matched by different keys: the name by phone, the avatar by id. For
        // example, a row with memberId 42, phone "0901" and an empty avatar takes its name from
        // the local contact whose phone is "0901" and its avatar from the one whose contactId is
        // 42.
        val contactSearchEntities = dbManager.getSearchContact()
        val listLocalContact = getLocalContacts()
        val listUser = ArrayList<NeUser>()
        for (contactDb in contactSearchEntities) {
            val user = NeUser()
            user.id = contactDb.memberId
            // This is a linear scan for each row. If getLocalContacts gives null or has no match,
            // the name falls back to the search row's getUserName.
            val localContact = listLocalContact?.firstOrNull { it.contactPhone == contactDb.memberPhone }
            user.username = localContact?.getName ?: contactDb.getUserName
            user.email = contactDb.memberEmail
            user.phone = contactDb.memberPhone
            // A null or empty memberAvatar counts as missing and triggers the lookup by id.
            user.avatar = if (contactDb.memberAvatar?.isNotEmpty() == true) {
                contactDb.memberAvatar
            } else {
                listLocalContact?.firstOrNull { it.contactId == contactDb.memberId }?.contactProfileUrl
            }
            // A null memberId is seeded as 0, so every such row gets the same colour.
            user.colorInGroup = AppUtils.getRandomReceiverColor(userId = contactDb.memberId ?: 0, 0)
            listUser.add(user)
        }
        return listUser
    }

    //lấy danh sách user từ recent contact
    suspend fun getListUserFromRecentContact(limit: Long): List<NeUser> {
        // Recent contacts are mapped with userDbUiMapper, not the contact mapper; limit is passed
        // to dbManager unchanged.
        return userDbUiMapper.mapFromEntityList(dbManager.getRecentContact(limit))
    }
    suspend fun saveSearchContact(_dbSearchContactEntity: DbSearchContactEntity) {
        dbManager.saveSearchContact(_dbSearchContactEntity)
    }

    suspend fun updateNameForContact(userId: Long, newName: String) : Boolean {
        return dbManager.updateNameForContact(userId, newName)
    }

    //lấy danh sach contact bị xóa
    suspend fun getDeletedContacts(): Flow<ApiResponse<DeletedContactResponse>>? {
        // The declared type is nullable, but this method always returns a flow.
        return flow {
            val apiResponse = makeNormalApiCall(call = {
                restContactService.getListContactsDeleted()
            })
            emit(apiResponse)
        }.flowOn(postExecutionThread.io)
    }

    // This is not a suspend function, so the database read happens on whatever thread calls it.
    fun getUser(): List<NeUser> {
        val contactCtEntities = getContactRegisteredDb()
        return contactDbUiMapper.mapFromEntityList(contactCtEntities)
    }

    //lấy danh sách các contact chưa đăng ký
    suspend fun getListContactNotRegister(): List<NeUser> {
        return contactDbUiMapper.mapFromEntityList(dbManager.getListContactNotRegister())
    }

    suspend fun getGroupDb(): List<DbGroupEntity> {
        return dbManager.getGroupListToDb()
    }

    //lấy danh sách local contact merge với contact trong db
    fun getListLocalContactsDB(list: List<LocalContactInfo>): List<DbContactEntity> {
        // This only maps and writes nothing; pass the result to saveLocalContact to store it.
        return contactLCtDbMapper.mergedLocalContactWithDbContact(list)
    }
    suspend fun saveLocalContact(contacts: List<DbContactEntity>): Boolean {
        return dbManager.saveContact(contacts)
    }
    // Exposes the injected mapper so callers map entities with the same instance.
    fun getGetContactDbUiMapper(): Contact_DB_UI_Mapper{
        return contactDbUiMapper
    }

    suspend fun getUserContacts(_contactItemRequest: ContactItemRequest): Flow<State< ArrayList<ContactResponse>>> {
        return object : SimpleNetworkBoundRepository<ArrayList<ContactResponse>>() {
            /**
             * Fetches page after page, advancing _contactItemRequest.offset in place, so the
             * caller's request object is left at the last offset. With limit 100 and pages of 100,
             * 100 and 37, the offsets are 0, 100 and 200, and 237 contacts are returned.
             */
            override suspend fun fetchFromRemote(): Response<ArrayList<ContactResponse>> {
                val result = ArrayList<ContactResponse>()
                while (true) {
                    val response =
                        restContactService.getPhoneContacts(_contactItemRequest.udid, _contactItemRequest.compact, _contactItemRequest.offset, _contactItemRequest.limit)
                    if (response.isSuccessful) {
                        val data = response.body()
                        data?.let { result.addAll(it) }
                        // A null, empty or short page means the server has no more data.
                        if (data.isNullOrEmpty() || data.size < _contactItemRequest.limit) {
                            //compelete
                            return Response.success(result)
                        } else {
                            // call more
                            _contactItemRequest.offset = _contactItemRequest.offset + _contactItemRequest.limit
                        }
                    } else {
                        // A failed page stops the loop but still returns Response.success with the
                        // pages gathered so far, so that partial list goes on to saveRemoteData.
                        return Response.success(result)
                    }
                }
            }
            /**
             * Each server contact becomes a new entity. Its contactId is the standardized phone
             * parsed as a Long, and it is null when that text is not numeric.
             */
            override suspend fun saveRemoteData(data: ArrayList<ContactResponse>) {
                val listLocalContacts = getLocalContacts()
                val dbContactEntities = ArrayList<DbContactEntity>()
                data.map { contactResponse ->
                    val dbContactEntity = DbContactEntity().apply {
                        contactId = contactResponse.phone?.standardizedPhoneNumber()?.toLongOrNull()
                        contactPhone = contactResponse.phone
                        serverName = contactResponse.name
                    }
                    // The match uses the raw phone strings, not the standardized form.
                    val localContact = listLocalContacts?.firstOrNull { it.contactPhone == contactResponse.phone }
                    // Inside run, unqualified names refer to localContact's fields, so the stored
                    // contactId replaces the parsed one only when it is non-null. serverName
                    // always stays the server's value.
                    localContact?.run {
                        if (contactId != null) dbContactEntity.contactId = contactId
                        dbContactEntity.isRegistered = isRegistered
                        dbContactEntity.localName = localName
                        dbContactEntity.registerName = registerName
                        dbContactEntity.contactProfileUrl = contactProfileUrl
                        dbContactEntity.contactEmail = contactEmail
                        dbContactEntity.isPartner = isPartner
                        dbContactEntity.contactStatus = contactStatus
                        dbContactEntity.lastSeenAt = lastSeenAt
                    }
                    dbContactEntities.add(dbContactEntity)
                }
                Logger.d("Contact_Server_DB_Mapper = $dbContactEntities")
                // The whole merged list is saved in one call once every contact has been
                // processed.
                dbManager.saveContact(dbContactEntities)
            }

        }.asFlow().flowOn(postExecutionThread.io)
    }

    // isForce is passed through unchanged. The flow emits true only for ApiResponseSuccess, and
    // any other response becomes false.
    suspend fun sendPhoneContacts(udid: String, isForce: Int, contactInfo: List<ContactInfo>): Flow<Boolean> {
        return flow {
            val addressBookRequest = AddressBookRequest(contactInfo,udid,isForce)
            val apiResponse = makeNormalApiCall(call = {
                restContactService.sendPhoneContacts(addressBookRequest)
            })
            emit(apiResponse is ApiResponseSuccess)
        }.flowOn(postExecutionThread.io)
    }

    /**
     * Local contacts whose user id is in the recent-search table.
     */
    suspend fun getListSearchContact(): List<DbContactEntity>? {
        // memberId can be null, so a local contact with a null contactId is kept whenever some
        // search row has a null memberId.
        val searchIds = dbManager.getSearchContact().map { it.memberId }
        // The result keeps the order of the local contacts, not the search order, and is null when
        // getLocalContacts gives null.
        return getLocalContacts()?.filter { it.contactId in searchIds }
    }
}
