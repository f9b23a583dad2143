package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData

/**
 * Builds the failed ResultData that a socket call's error callback resumes its caller with.
 */
object ResultDataErrors {
    fun <T> fail(error: String?): ResultData<T> = ResultData.Failed(error = error)
}
