/*
 * Wraps com.orhanobut:logger under this package's names. It provides type aliases for the strategy
 * and adapter, a builder over the library's pretty format strategy, and a Logger whose calls go
 * straight to the library.
 */
package com.pribelia.base.chat.logger

import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Printer

/**
 * The project's logging facade, with the call forms its files use, over the served
 * com.orhanobut:logger.
 */
typealias FormatStrategy = com.orhanobut.logger.FormatStrategy

typealias AndroidLogAdapter = com.orhanobut.logger.AndroidLogAdapter

object PrettyFormatStrategy {
    class Builder {
        private val builder = com.orhanobut.logger.PrettyFormatStrategy.newBuilder()

        /**
         * Each call returns this builder, so calls can be chained; with no argument the tag is
         * PRETTY_LOGGER.
         */
        fun tag(tag: String = "PRETTY_LOGGER") = apply { builder.tag(tag) }

        fun build(): FormatStrategy = builder.build()
    }
}

object Logger {
    fun addLogAdapter(adapter: LogAdapter) = com.orhanobut.logger.Logger.addLogAdapter(adapter)

    fun t(tag: String?): Printer = com.orhanobut.logger.Logger.t(tag)

    fun d(message: Any?) = com.orhanobut.logger.Logger.d(message)

    /**
     * A Throwable is logged with its own message as the text, which shows as null when the message
     * is missing. Anything else is turned into text and used as the format string for args.
     */
    fun e(message: Any?, vararg args: Any?) =
        if (message is Throwable) com.orhanobut.logger.Logger.e(message, message.message.toString(), *args)
        else com.orhanobut.logger.Logger.e(message.toString(), *args)

    /**
     * Goes through e(), so the throwable is logged together with its message.
     */
    fun printStackTrace(throwable: Throwable) = e(throwable)
}
