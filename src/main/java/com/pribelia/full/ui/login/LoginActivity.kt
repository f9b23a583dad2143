/*
 * Hosts the login flow and reads the one-time code from an SMS the user agrees to share. initViews
 * asks the SMS User Consent API to watch for a message. While the activity is started, a receiver
 * turns the retrieved-SMS broadcast into a consent prompt launched for REQ_USER_CONSENT.
 * onActivityResult then passes the message's last six characters to MainSdkViewModel. Navigation
 * actions from the injected dispatcher run against the auth NavController only while the activity
 * is at least started.
 */
package com.pribelia.full.ui.login

import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import com.blankj.utilcode.util.KeyboardUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ActivityAuthBinding
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.extensions.SmsBroadcastReceiver
import com.pribelia.full.ui.main.MainSdkViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityAuthBinding, LoginViewModel>(
    R.layout.activity_auth,
    LoginViewModel::class.java
) {

    @Inject
    lateinit var navigationDispatcher: Dispatcher<(NavController) -> Unit>
    /**
     * A new receiver is made in each onStart and unregistered in onStop, so every registration has
     * a matching unregistration.
     */
    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null
    /**
     * Scoped to this activity through ViewModelProvider(this), and it receives the extracted code.
     */
    private val mainSdkViewModel: MainSdkViewModel by lazy {
        ViewModelProvider(this).get(MainSdkViewModel::class.java)
    }
    val navController: NavController by lazy {
        findNavController(R.id.nav_auth)
    }

    override fun setViewModel(): Int = BR.viewModel


    override fun initViews() {

        val client: SmsRetrieverClient = SmsRetriever.getClient(this )

        // A null sender number lets a message from any sender be offered for consent. Both
        // listeners only log, so a failed start leaves the screen running without SMS reading.
        val task: Task<Void> = client.startSmsUserConsent(null )

        task
            .addOnSuccessListener { v: Void? -> Logger.d("On Success") }
            .addOnFailureListener {
                Logger.d("On OnFailure")
            }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The keyboard is hidden for every result, before the request code is checked.
        KeyboardUtils.hideSoftInput(this)
        // Only the consent prompt started from the receiver's success callback is handled here,
        // and only when the user approved it and data came back.
        if (requestCode == REQ_USER_CONSENT) {
            if (resultCode == RESULT_OK && data !=null) {
                // Full SMS text; the code is its last six characters
               val stringExtra= data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                stringExtra?.let {
                    Logger.d("Result Message = $stringExtra")
                    // Takes the final six characters of the message as the code. A message shorter
                    // than six characters is reported as a bad message instead.
                    if (it.length < 6) showSnackBar("INVALID MESSAGE")
                    else mainSdkViewModel.postOtp(it.substring(it.length - 6, it.length))
                } ?: run {
                    // Reached when an approved result carries no message text.
                    showSnackBar("EMPTY MESSAGE")
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back behaviour depends on the screen. Login and profile update close the activity, OTP
        // sends the whole task to the background, and any other destination pops normally.
        when (navController.currentDestination?.id) {
            R.id.loginFragment ->{
                finish()
            }

            R.id.otpFragment -> {
                moveTaskToBack(true)
            }
            R.id.profileUpdateFragment -> {
                finish()
            }

            else ->{
                super.onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        smsBroadcastReceiver = SmsBroadcastReceiver()

        smsBroadcastReceiver?.setSMSListener(object : SmsBroadcastReceiver.SmsBroadcastReceiverListener{
            override fun onSuccess(intent: Intent) {
                // The intent from the receiver is started for result, so the user's choice comes
                // back to onActivityResult.
                startActivityForResult(intent, REQ_USER_CONSENT)
            }

            override fun onFailure(reason: String) {
                showSnackBar(reason)
            }
        })

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only senders that hold SmsRetriever.SEND_PERMISSION can deliver this broadcast.
        registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }


    override fun onStop() {
        super.onStop()
        smsBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection stops at onStop and starts again at onStart, so no dispatched action runs
            // on the NavController while the activity is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    navigationDispatcher.event
                        .events
                        .collect{ consumable ->
                            consumable.consume {
                                it(navController)
                            }
                        }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when the current destination is the graph's start destination.
        return navController.navigateUp()
    }

    companion object {
        /**
         * Shared by the launch in onStart and the check in onActivityResult.
         */
        const val REQ_USER_CONSENT = 200
    }

}
