/*
 * Publishes the given OTP on otpListen for its observers, after writing a debug log line.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger

class PostOtpBlock(
    private val viewModel: MainSdkViewModel,
    private val otp: String
) {
    suspend operator fun invoke() {
        Logger.d("1809 - postOtp")
        viewModel.otpListen.postEvent(otp)
    }
}
