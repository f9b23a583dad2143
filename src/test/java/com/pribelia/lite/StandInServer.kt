package com.pribelia.lite

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Runs the chat backend stand-in (stubs/server, after `npm ci --prefix stubs/server`) once per
 * test JVM on a free port. Its stdin stays a pipe, so it stops when the JVM ends; the sign-in
 * codes it prints ("OTP <phone> <code>") are handed out by [otp].
 */
object StandInServer {
    private val codes = ConcurrentHashMap<String, LinkedBlockingQueue<String>>()

    val url: String by lazy {
        val process = ProcessBuilder("node", File("stubs/server/server.js").absolutePath, "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val lines = process.inputStream.bufferedReader()
        val port = generateSequence { lines.readLine() }
            .firstNotNullOf { Regex("listening on (\\d+)").find(it)?.groupValues?.get(1) }
        thread(isDaemon = true) {
            lines.forEachLine { line ->
                Regex("OTP (\\S+) (\\d+)").find(line)?.destructured?.let { (phone, code) -> queue(phone).put(code) }
            }
        }
        "http://127.0.0.1:$port"
    }

    private fun queue(phone: String) = codes.getOrPut(phone) { LinkedBlockingQueue() }

    /** The next code the server sent to [phone]. */
    fun otp(phone: String): String = queue(phone).poll(10, TimeUnit.SECONDS) ?: error("no OTP for $phone")
}
