/*
 * Builds the app's REST repositories by calling the Hilt module providers by hand, then drives
 * them over HTTP against SocketTestServer: OTP sign-in, profile, address-book sync, file upload
 * and download, stickers, call logs and group media. setUp points the netalo.server property at
 * the server before any URL or client is built. One shared prefs object is handed to the
 * interceptors and repositories, so the token and user that signIn stores are what later requests
 * use. A single server serves the whole class, so tests sign in fresh random phone numbers rather
 * than reusing users.
 */
package com.pribelia.lite.repository

import android.content.Context
import android.net.ConnectivityManager
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.network.ApiResponseError
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.type.OtpStatusCode
import com.pribelia.base.chat.type.RequestStatus
import com.pribelia.lite.config.EndPoint
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.pribelia.lite.hilt.data.DataModule
import com.pribelia.lite.hilt.executor.PostExecutionThreadImpl
import com.pribelia.lite.hilt.network.HostApiInterceptor
import com.pribelia.lite.hilt.network.NetworkModule
import com.pribelia.lite.hilt.network.NetworkModule_ProvidesBaseUrlFactory
import com.pribelia.lite.hilt.network.RestModule
import com.pribelia.lite.hilt.security.EncryptedDataStoreModule
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.CallLog_DB_UI_Mapper
import com.pribelia.lite.mapper.CallLog_Server_DB_Mapper
import com.pribelia.lite.mapper.Contact_DB_UI_Mapper
import com.pribelia.lite.mapper.Contact_LocalContact_DB_Mapper
import com.pribelia.lite.mapper.Contact_RegisterContact_DB_Mapper
import com.pribelia.lite.mapper.Contact_SK_DB_Mapper
import com.pribelia.lite.mapper.Sticker_StickerResponse_DB_Mapper
import com.pribelia.lite.mapper.User_DB_UI_Mapper
import com.pribelia.lite.network.model.FileUpload
import com.pribelia.lite.network.model.request.CallLogDeleteRequest
import com.pribelia.lite.network.model.request.ContactItemRequest
import com.pribelia.lite.network.remote.GroupChatService
import com.pribelia.lite.network.remote.RestContactService
import com.pribelia.lite.network.remote.RestStickerService
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.repository.handlefile.DownloadResult
import com.pribelia.lite.repository.handlefile.UploadCallBack
import com.pribelia.lite.repository.handlefile.UploadRepository
import com.pribelia.lite.repository.handlefile.UploadResult
import com.pribelia.lite.repository.module.ContactRegisteredModule
import com.pribelia.lite.repository.module.StickerModule
import com.pribelia.lite.sdk.SdkConfig
import com.pribelia.lite.socket.SocketTestServer
import io.realm.Realm
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The REST repositories as the app builds them (the Hilt modules' providers called by hand, in
 * the order the generated Dagger component calls them), against the server stand-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RestLayerTest {
    private lateinit var context: Context
    private lateinit var prefs: PreferencesHelperImpl
    private lateinit var db: DbManager
    private lateinit var auth: AuthRepository
    private lateinit var contactService: RestContactService
    private lateinit var contacts: ContactRepository
    private lateinit var callLogs: CallLogRepository
    private lateinit var uploads: UploadRepository
    private lateinit var downloads: DownloadRepository
    private lateinit var stickerService: RestStickerService
    private lateinit var stickers: StickerRepository
    private lateinit var groupChatService: GroupChatService
    /**
     * One main-thread executor is shared by every repository.
     */
    private val post = PostExecutionThreadImpl()

    @Before
    fun setUp() {
        // Reading server.url also starts the lazily made server on first use. The property has to
        // be set before providesBaseUrl and the clients below are built.
        System.setProperty("netalo.server", server.url)
        context = RuntimeEnvironment.getApplication()
        // Utils and Realm need the Application before the DB manager and repositories are created.
        Utils.init(RuntimeEnvironment.getApplication())
        Realm.init(context)
        // Work dispatched to Dispatchers.Main runs at once on the calling thread, so flows
        // collected inside runBlocking complete without a main loop.
        Dispatchers.setMain(Dispatchers.Unconfined)
        val json = DataModule.providesJsonSerializer()
        prefs = EncryptedDataStoreModule().providePreferencesHelper(context, json)
        // Set before any request, because the prefs object is shared with the interceptors and
        // repositories built below.
        prefs.sdkConfig = SdkConfig(appId = 1, appKey = "test-app-key")
        db = DataModule.dbManager()
        val logging = NetworkModule.providesLoggingInterceptor()
        val moshi = DataModule.moShi()
        val baseUrl = NetworkModule_ProvidesBaseUrlFactory.providesBaseUrl()
        // The base Retrofit serves the JSON APIs. Uploads and downloads use a second Retrofit over
        // the client from provideOkHttpClientUpload.
        val base = NetworkModule.provideBaseRetrofit(
            NetworkModule.provideOkHttpClient(logging, HostApiInterceptor(prefs)), baseUrl, moshi
        )
        val upload = NetworkModule.provideUploadFileRetrofit(NetworkModule.provideOkHttpClientUpload(logging, prefs), baseUrl, moshi)
        auth = AuthRepository(RestModule.provideAuthService(base), prefs, post)
        contactService = RestModule.provideRestContactService(base)
        contacts = ContactRepository(
            contactService, post, db, Contact_DB_UI_Mapper(db), Contact_SK_DB_Mapper(),
            Contact_RegisterContact_DB_Mapper(), Contact_LocalContact_DB_Mapper(db), User_DB_UI_Mapper()
        )
        callLogs = CallLogRepository(db, RestModule.provideRestCallLogService(base), post, CallLog_DB_UI_Mapper(), CallLog_Server_DB_Mapper())
        uploads = UploadRepository(RestModule.provideUploadService(upload))
        downloads = DownloadRepository(RestModule.provideDownloadService(upload), post)
        stickerService = RestModule.provideRestStickerService(base)
        // preferencesHelperImpl is assigned after construction, so it is set here in apply.
        stickers = StickerRepository(db, json, stickerService, post, auth, Sticker_StickerResponse_DB_Mapper())
            .apply { preferencesHelperImpl = prefs }
        groupChatService = RestModule.provideGroupChatService(base)
    }

    /**
     * Gives "+8490" followed by seven random digits from 1,000,000 to 9,999,999. A new number is a
     * new user on the shared server.
     */
    private fun newPhone() = "+8490${Random.nextInt(1_000_000, 9_999_999)}"

    /** Signs a phone in the way the login and OTP screens do; returns the user id. */
    private fun signIn(phone: String = newPhone()): Long = runBlocking {
        // An app token has to be fetched before login.
        assertTrue(auth.getAppToken().first().isNotEmpty())
        assertTrue(auth.login(phone).first() is ApiResponseSuccess)
        // server.otp returns the code the server issued for this phone. The verified token is
        // exchanged for a session, and getProfile with that session fills the cached user and
        // token.
        val verified = auth.confirmRegisterOTP(server.otp(phone)).first().data!!.dataLogin!!.token!!
        val session = auth.getSessionForChangeProfile(verified).first().data!!
        auth.getProfile(session.token!!, session.user_id.toString()).first()
        session.user_id!!
    }

    @Test
    fun logsInByPhoneAndRejectsAWrongCode() = runBlocking {
        val phone = newPhone()
        auth.getAppToken().first()
        assertTrue(auth.login(phone).first() is ApiResponseSuccess)
        val code = server.otp(phone)

        // Chooses any six-digit code that differs from the issued one.
        val wrong = auth.confirmRegisterOTP(if (code == "000000") "111111" else "000000").first()
        assertTrue(wrong is ApiResponseError)
        // A wrong code comes back as an ApiResponseError with code 400 and the server's message.
        assertEquals(400, wrong.errorCode)
        assertEquals("Wrong OTP code", wrong.error?.message)

        val confirmed = auth.confirmRegisterOTP(code).first().data!!
        // The first confirmation for a fresh number reports NEW_USER; logging the same phone in
        // again reports OLD_USER.
        assertEquals(OtpStatusCode.NEW_USER.getValue(), confirmed.code)
        val session = auth.getSessionForChangeProfile(confirmed.dataLogin!!.token!!).first().data!!
        auth.getProfile(session.token!!, session.user_id.toString()).first()
        // After getProfile, the repository's cached user and token match the session.
        assertEquals(phone, auth.getUser()?.phone)
        assertEquals(session.token, auth.getToken())

        // The same phone again is a returning user.
        auth.login(phone).first()
        assertEquals(OtpStatusCode.OLD_USER.getValue(), auth.confirmRegisterOTP(server.otp(phone)).first().data?.code)
    }

    @Test
    fun readsAndUpdatesTheProfile() = runBlocking {
        val id = signIn()
        // The avatar argument is null, so only name and email change.
        assertTrue(auth.updateProfile("Alice", "alice@example.com", null).first() is ApiResponseSuccess)
        val profile = auth.getProfile(auth.getToken(), id.toString()).first().data!!
        assertEquals("Alice", profile.full_name)
        assertEquals("alice@example.com", profile.email)
        // The update also changes the cached user's username.
        assertEquals("Alice", auth.getUser()?.username)
        // A request made for EndPoint's https address goes to the netalo.server setting with its scheme (http).
        val https = NetworkModule.provideBaseRetrofit(
            NetworkModule.provideOkHttpClient(NetworkModule.providesLoggingInterceptor(), HostApiInterceptor(prefs)), EndPoint.URL_API, DataModule.moShi()
        )
        // A second AuthRepository whose base URL is EndPoint.URL_API still reaches the test
        // server, so the redirect applies to any base address.
        val again = AuthRepository(RestModule.provideAuthService(https), prefs, post).getProfile(auth.getToken(), id.toString()).first()
        assertEquals("Alice", again.data?.full_name)

        // An unknown user id gives 404.
        val missing = auth.getRegisteredUser("999999999", auth.getToken()).first()
        assertEquals(404, missing.errorCode)
    }

    @Test
    fun syncsTheAddressBookAndListsRegisteredUsers() = runBlocking {
        val friendPhone = newPhone()
        // The friend signs in first so that the number is registered. The second signIn leaves my
        // token in prefs for the calls that follow.
        val friendId = signIn(friendPhone)
        val myPhone = newPhone()
        signIn(myPhone)

        val book = listOf(ContactInfo(friendPhone, "Bob"), ContactInfo(newPhone(), "Not registered"))
        // Sends the address book: one registered number and one that never signed in.
        assertTrue(contacts.sendPhoneContacts("udid-1", 1, book).first())

        // The store flow emits several states. Its last state, SuccessMerged, lists only the
        // registered users, so only the friend's id is expected.
        val states = ContactRegisteredModule.provideContactRegisteredModuleStore(
            ContactItemRequest(udid = "udid-1", phoneUser = myPhone), contactService, db, post,
            Contact_DB_UI_Mapper(db), Contact_RegisterContact_DB_Mapper(), prefs
        ).toList()
        val registered = (states.last() as State.SuccessMerged).data
        assertEquals(listOf(friendId), registered.map { it.id })

        // No network: the request is not sent.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(RequestStatus.NO_INTERNET_CONNECTION.value, contacts.checkContactByPhoneNumber(friendPhone).first().errorCode)
    }

    @Test
    fun uploadsAFileAndDownloadsItBackIntact() = runBlocking {
        signIn()
        // 200,000 random bytes are written to a file in the cache directory.
        val bytes = Random.nextBytes(200_000)
        val file = File(context.cacheDir, "upload.bin").apply { writeBytes(bytes) }
        val progress = AtomicInteger()
        // The callback counts progress reports; the returned UploadResult carries the URL of the
        // stored file.
        val result = uploads.uploadFiles(false, false, MediaType.FILE, FileUpload(file.path, name = "upload.bin"), 0,
            object : UploadCallBack {
                override fun onResult(result: UploadResult) {
                    progress.incrementAndGet()
                }
            })!!
        assertEquals(UploadResult.UploadResultStatus.SUCCESS, result.status)
        assertTrue(progress.get() > 0)

        val downloaded = downloads.downloadFile(result.fileUrl)
        assertEquals(DownloadResult.DownloadResultStatus.SUCCESS, downloaded.status)
        // The downloaded body matches the uploaded bytes exactly.
        assertArrayEquals(bytes, downloaded.responseBody!!.bytes())

        // An URL the server does not know gives FAIL rather than an exception.
        val missing = downloads.downloadFile(result.fileUrl + "-missing")
        assertEquals(DownloadResult.DownloadResultStatus.FAIL, missing.status)
    }

    @Test
    fun listsStickersAndSavesTheUsersSet() = runBlocking {
        signIn()
        // The sticker store's final state lists the server's three sticker categories.
        val listed = StickerModule.provideStickerModuleStore(stickerService, db, post, auth, Sticker_StickerResponse_DB_Mapper()).toList()
        assertEquals(3, (listed.last() as State.SuccessMerged).data.stickerEntity.size)

        // This call does not report when the server has the change, so the server list is polled
        // up to 50 times, 100 ms apart (about 5 s), until category 2 appears.
        stickers.addOrRemoveStickerOfCurrentUser(2, true)
        var onServer: List<Int>? = null
        repeat(50) {
            onServer = stickerService.getStickerListOfCurrent(auth.getToken()).body()?.stickerIds
            if (onServer?.contains(2) == true) return@repeat
            Thread.sleep(100)
        }
        assertTrue(onServer!!.contains(2))

        val done = CountDownLatch(1)
        // The first lambda is the success callback and releases the latch; the failure callback is
        // ignored. The wait is capped at 20 s.
        stickers.getMoreStickersOfCurrentUserFromServer(downloads, { done.countDown() }, {})
        assertTrue(done.await(20, TimeUnit.SECONDS))
        // Category 2 is now stored locally, and every sticker in it has a file on disk.
        assertTrue(db.checkStickerCategoryAvailable(2))
        assertTrue(db.getStickerCategory().first { it.serverId == 2 }.stickers!!.all { File(it.filePath!!).isFile })
    }

    @Test
    fun callLogListsDeletesAndReportsHttpErrors() = runBlocking {
        signIn()
        // Listing ends in SuccessMerged.
        assertTrue(callLogs.getCallLogs().toList().last() is State.SuccessMerged)
        // Ids are sent as one comma-separated string; deletion must emit no Error state.
        assertTrue(callLogs.deleteCallLog(CallLogDeleteRequest("1,2")).toList().none { it is State.Error })

        // Clearing prefs drops the token, so the next listing fails at the HTTP level and emits an
        // Error state.
        prefs.clear()
        assertTrue(callLogs.getCallLogs().toList().any { it is State.Error })
    }

    @Test
    fun mediaOfAGroupTheUserIsNotInIsAnHttpError() = runBlocking {
        signIn()
        // The group's media list as GroupRepository.getMediaByGroupId asks for it; groups and their
        // media are made over the socket, so only the refusal is checked here.
        val response = groupChatService.getListGalleryMedia(hashMapOf("group_id" to "424242"))
        assertEquals(404, response.code())
    }

    companion object {
        /** One stand-in server for the whole class; its stdin pipe closes with the test JVM. */
        private val server by lazy { SocketTestServer() }
    }
}
