/*
 * Adds answer creation to RtcService and keeps one IncomeServiceImpl in a companion field:
 * getInstance reuses the stored one, while newInstance always builds and stores a fresh one.
 */
package com.pribelia.lite.webRTC.service.income

import com.pribelia.lite.webRTC.service.RtcService

interface IncomeService : RtcService {

    fun createAnswer()

    companion object {
        private var INSTANCE: IncomeService? = null
        fun getInstance(): IncomeService =
            INSTANCE ?: IncomeServiceImpl().apply {
                INSTANCE = this
            }

        fun newInstance(): IncomeService = INSTANCE.let {
            IncomeServiceImpl().apply {
                INSTANCE = this
            }
        }
    }

}
