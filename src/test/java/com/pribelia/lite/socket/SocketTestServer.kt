/*
 * Runs the Node server in stubs/server as a child process for the socket tests, and drives it over
 * HTTP and through its stdin. A daemon thread reads the process's stdout line by line into a
 * blocking queue. awaitLine drains that queue both at startup, to learn the port, and later, to
 * pick up the sign-in codes the server prints, so both uses consume the same lines in order. login
 * chains four REST calls into a user id and session token, partner turns such a pair into a
 * connected IOSocket, and dropConnections and stop act on the process through its stdin.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.network.logging.LoggingInterceptor
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.network.HostApiInterceptor
import com.pribelia.lite.hilt.network.NetworkModule
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.AttachmentCall_SK_DB_Mapper
import com.pribelia.lite.mapper.LiteMappers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Starts the stand-in server (stubs/server) for the socket tests and signs users in through its
 * REST routes. A line "drop" on its stdin makes it close every socket connection.
 */
class SocketTestServer {
    /**
     * Holds every stdout line of the server. awaitLine removes lines as it scans, so a line passed
     * over while looking for one prefix is gone for later waits.
     */
    private val lines = LinkedBlockingQueue<String>()
    private val process: Process
    private val stdin: java.io.Writer
    private val http = OkHttpClient()
    val url: String

    init {
        val dir = File("stubs/server")
        // The dependencies are installed with npm ci only when node_modules is missing, so later
        // runs skip the install. waitFor blocks until the install has finished.
        if (!File(dir, "node_modules").isDirectory) {
            ProcessBuilder("npm", "ci", "--prefix", dir.path).inheritIO().start().waitFor()
        }
        // The inline script starts the server on port 0, so the system picks a free port. Any
        // stdin chunk that contains "drop" disconnects every socket, and the end of stdin exits
        // the process, which stop relies on.
        val script = "const {io} = require('./server.js').start(0);" +
            "process.stdin.on('data', (d) => { if (String(d).includes('drop')) io.disconnectSockets(true); });" +
            "process.stdin.on('end', () => process.exit(0));"
        // Merging stderr into stdout lets error output reach the queue too, and it keeps the
        // unread stderr pipe from filling.
        process = ProcessBuilder("node", "-e", script).directory(dir).redirectErrorStream(true).start()
        stdin = process.outputStream.writer()
        // The reader thread is a daemon so that a blocked read never keeps the JVM alive after the
        // tests end.
        Thread { process.inputStream.bufferedReader().forEachLine { lines.put(it) } }.apply { isDaemon = true }.start()
        url = "http://127.0.0.1:" + awaitLine("listening on ").substringAfter("listening on ")
    }

    /**
     * Each poll waits up to 10 seconds, so the timeout starts again on every line. It fails only
     * after 10 seconds with no output at all, not after 10 seconds without a match.
     */
    private fun awaitLine(prefix: String): String {
        while (true) {
            val line = lines.poll(10, TimeUnit.SECONDS) ?: error("stand-in server said nothing with '$prefix'")
            if (line.startsWith(prefix)) return line
        }
    }

    /**
     * The body is posted as JSON when given, and otherwise the request is a GET. The reply is
     * always parsed as a JSON object, so a non-JSON reply throws.
     */
    private fun call(path: String, body: JSONObject?, headers: Map<String, String>): JSONObject {
        val builder = Request.Builder().url("$url/$path")
        headers.forEach { (k, v) -> builder.header(k, v) }
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        http.newCall(builder.build()).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** Signs a phone number in (app session, OTP, confirmation); returns (user id, session token). */
    fun login(phone: String): Pair<Long, String> {
        val key = "test-key"
        // The nonce comes from nanoTime, so it differs on every call. The timestamp is in whole
        // seconds.
        val nonce = System.nanoTime().toString()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        // The signature is HMAC-SHA1 over the four parameters in alphabetical order, hex-encoded
        // with two lowercase digits per byte.
        val signature = mac.doFinal("application_id=1&auth_key=$key&nonce=$nonce&timestamp=$timestamp".toByteArray())
            .joinToString("") { "%02x".format(it) }
        val app = call("api/session.json", JSONObject(mapOf(
            "application_id" to 1, "auth_key" to key, "nonce" to nonce, "timestamp" to timestamp, "signature" to signature
        )), emptyMap()).getString("token")
        // The app session token from the first call authorizes the OTP request through the
        // TC-Token header.
        val loginToken = call("api/users/login_by_otp.json", JSONObject(mapOf("phone" to phone)), mapOf("TC-Token" to app))
            .getString("token")
        // This must follow the login_by_otp request, because the code is read from the server's
        // output once that request has made the server print it.
        val otp = otp(phone)
        val verified = call("api/users/confirm_login_by_otp.json", JSONObject(mapOf("otp" to otp)), mapOf("tc-login-key" to loginToken))
            .getJSONObject("Data").getString("token")
        // A GET with the confirmed token returns the signed-in user's id and the token used for
        // sockets.
        val session = call("api/session.json", null, mapOf("TC-Token" to verified))
        return session.getLong("user_id") to session.getString("token")
    }

    /** The user [id] (session [token]) sets their profile's full name, as the profile screen does. */
    fun setFullName(id: Long, token: String, name: String) {
        // The response is closed without being read, and its status is never checked.
        http.newCall(Request.Builder().url("$url/api/users/$id").header("TC-Token", token)
            .put(JSONObject().put("full_name", name).toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /**
     * A partner's own socket, wired as the app's component wires IOSocket (to the server `netalo.server` names),
     * once it has signed in as [user] (id, token); with the partner's preferences, which its secret keys use.
     */
    fun partner(user: Pair<Long, String>): Pair<IOSocket, PreferencesHelperImpl> = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val mappers = LiteMappers(app, user.first)
        // The preferences file is named after the user id, so each partner's stored user stays
        // apart from other clients'.
        val prefs = PreferencesHelperImpl(app.getSharedPreferences("partner${user.first}", 0), mappers.json)
        prefs.user = NeUser(id = user.first, token = user.second)
        // The socket is built from the same NetworkModule providers and interceptor the app uses,
        // not from a plain client.
        val socket = IOSocket(
            NetworkModule.providesSocketUrl(),
            NetworkModule.provideOkHttpSocket(LoggingInterceptor(), HostApiInterceptor(prefs)),
            mappers.json, prefs, NetAloEvent(), AttachmentCall_SK_DB_Mapper()
        )
        // connectSocket returns before the handshake finishes. The next line waits up to 10
        // seconds for LOGIN_SUCCESS and throws a timeout exception if it does not come.
        socket.connectSocket {}
        withTimeout(10_000) { socket.flowState.first { it == SocketState.LOGIN_SUCCESS } }
        socket to prefs
    }

    fun partnerSocket(user: Pair<Long, String>): IOSocket = partner(user).first

    /** Uploads [bytes] as [name] for the user of [token] the way the app's upload does (blob, form post, complete);
     * returns the file id.
     */
    fun upload(token: String, name: String, bytes: ByteArray): String {
        // This local helper shadows the outer call. It adds the token header and returns the raw
        // body string without parsing it.
        fun call(request: Request.Builder) = http.newCall(request.header("TC-Token", token).build()).execute().use { it.body!!.string() }
        // The first step registers a blob by name and byte size. The reply carries the upload URL
        // and the form fields to send with the file.
        val blob = JSONObject(call(Request.Builder().url("$url/api/content/blobs.json")
            .post(JSONObject().put("name", name).put("size", bytes.size).toString().toRequestBody("application/json".toMediaType()))))
        val target = blob.getJSONObject("blod_object")
        val form = target.getJSONObject("form_data")
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            // The server-given form fields are added before the file part.
            form.keys().forEach { addFormDataPart(it, form.getString(it)) }
            addFormDataPart("file", name, bytes.toRequestBody())
        }.build()
        call(Request.Builder().url(target.getString("params")).post(body))
        // The completion step addresses the blob by its numeric id, while the method returns the
        // blob's uid.
        call(Request.Builder().url("$url/api/content/blobs/${blob.getLong("id")}/complete.json").put(ByteArray(0).toRequestBody()))
        return blob.getString("uid")
    }

    /** The next sign-in code the server printed for [phone]. */
    fun otp(phone: String): String = awaitLine("OTP $phone ").substringAfterLast(' ')

    /** Has the server close every socket connection. */
    fun dropConnections() {
        // The newline and flush make the chunk reach the script's data handler at once instead of
        // sitting in the writer's buffer.
        stdin.write("drop\n")
        stdin.flush()
    }

    fun stop() {
        // Closing stdin fires the script's end handler, which exits the process. The code waits up
        // to 5 seconds for that, and destroy then ends a process that is still running.
        stdin.close()
        process.waitFor(5, TimeUnit.SECONDS)
        process.destroy()
    }
}
