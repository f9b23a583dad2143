/*
 * Receives SMS Retriever broadcasts for the user-consent flow and passes the outcome to a single
 * registered listener: the consent Intent on success, or a localized error message on timeout or
 * any other status. Broadcasts with other actions are ignored, and nothing is delivered before
 * setSMSListener is called.
 */
package com.pribelia.full.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.R

class SmsBroadcastReceiver : BroadcastReceiver() {

    private var smsListener: SmsBroadcastReceiverListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            when ((extras?.get(SmsRetriever.EXTRA_STATUS) as Status).statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // A SUCCESS status without a consent intent reports nothing to the listener.
                    extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        ?.let { smsListener?.onSuccess(it) }
                }
                CommonStatusCodes.TIMEOUT ->
                    smsListener?.onFailure(StringUtils.getString(R.string.error_sms_retriever_timeout))
                else ->
                    smsListener?.onFailure(StringUtils.getString(R.string.error_sms_retriever_unknown))
            }
        }
    }

    /**
     * Replaces any earlier listener; only the last one set receives results.
     */
    fun setSMSListener(smsListener: SmsBroadcastReceiverListener) {
        this.smsListener = smsListener
    }

    interface SmsBroadcastReceiverListener {
        fun onSuccess(intent: Intent)
        fun onFailure(reason: String)
    }
}
