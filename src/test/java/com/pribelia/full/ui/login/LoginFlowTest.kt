/*
 * Drives the login screens end to end against a local socket test server. The server's URL reaches
 * the app through the netalo.server system property, set once for the class and cleared
 * afterwards. Each step waits through await, which runs the main looper and polls until a screen,
 * value or started activity appears. One test follows a phone login through OTP entry to the main
 * activity and checks what was stored. The other feeds in an SMS consent result and checks the
 * error shown.
 */
package com.pribelia.full.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.robolectric.RuntimeEnvironment
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentLoginBinding
import com.pribelia.full.databinding.FragmentOtpBinding
import com.pribelia.full.ui.login.otp.OtpFragment
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 8 and 10: a known user types a phone, gets the OTP screen, types the server's code and lands on the main screen. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    companion object {
        private lateinit var server: SocketTestServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SocketTestServer()
            System.setProperty("netalo.server", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    /**
     * Tries up to 200 times, idling the main looper before each check and sleeping 50 ms after a
     * miss. It gives up after about ten seconds plus the time the checks themselves take.
     */
    private fun <T> await(what: String, get: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun anOldUserLogsInWithTheOtpTheServerSent() {
        val prefs = (RuntimeEnvironment.getApplication() as ChatApplication).preferencesHelperImpl
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_auth)!!
        val current = { host.childFragmentManager.primaryNavigationFragment }
        val login = await("login screen") { current() as? LoginFragment }
        // The phone is not sent until the app has stored its register token.
        await("app token") { prefs.registerToken }

        val loginBinding = login.binding as FragmentLoginBinding
        // The server is told the country code shown on screen followed by 912345678, while the
        // field gets 0912345678. The flow passes only if the number typed on screen reaches the
        // server as that full form.
        val phone = "${loginBinding.tvCountryCode.text}912345678"
        // Logging the phone in on the server first makes this an existing user, whose id is
        // compared at the end.
        val (userId, _) = server.login(phone)
        loginBinding.editPhoneNumber.setText("0912345678")
        loginBinding.btnContinue.performClick()

        val otpFragment: Fragment = await("OTP screen") { current() as? OtpFragment }
        val otp = server.otp(phone)
        assertEquals(R.id.otpFragment, activity.navController.currentDestination?.id)
        val b = (otpFragment as OtpFragment).binding as FragmentOtpBinding
        listOf(b.txtOTP01, b.txtOTP02, b.txtOTP03, b.txtOTP04, b.txtOTP05, b.txtOTP06)
            .forEachIndexed { i, box -> box.setText(otp[i].toString()) }

        val started = mutableListOf<String?>()
        await("main screen") {
            // Drains every activity started since the last check, because the main activity may
            // not be the first one started.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.component?.className }
            started.takeIf { NetAloActivity::class.java.name in it }
        }
        assertEquals(userId.toString(), prefs.user?.id.toString())
        assertTrue(!prefs.user?.token.isNullOrEmpty())
        assertEquals("VN", prefs.countryNameCode) // the region of "+84", for parsing contact phones
    }

    @Test
    fun aConsentedSmsTooShortForACodeShowsASnackbar() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // SMS Retriever hands over its consent screen, and the user allows a message of five characters.
        activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")),
            SmsRetriever.SEND_PERMISSION
        )
        val consent = await("consent screen") { shadowOf(activity).nextStartedActivityForResult }
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "12345"))
        val snackbar = await("snackbar") { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals("INVALID MESSAGE", snackbar.text.toString())
        // The error leaves the user on the login screen rather than closing it.
        assertFalse(activity.isFinishing)
    }
}
