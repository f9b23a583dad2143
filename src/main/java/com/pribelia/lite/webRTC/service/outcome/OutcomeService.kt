package com.pribelia.lite.webRTC.service.outcome

import com.pribelia.lite.webRTC.service.RtcService

interface OutcomeService : RtcService {
    /**
     * Create an offer on the current peer connection
     *
     * @param isRetry create offer again
     */
    fun createOffer(isRetry: Boolean)

    companion object {
        private var instance: OutcomeService? = null

        /**
         * Get shared instance of OutcomeService
         *
         * @return OutcomeService
         */
        fun getInstance(): OutcomeService {
            // Lazily creates a single OutcomeServiceImpl on first call; later calls return that
            // same object, so every caller shares one call state.
            if (instance == null) {
                instance = OutcomeServiceImpl()
            }
            return instance!!
        }
    }
}
