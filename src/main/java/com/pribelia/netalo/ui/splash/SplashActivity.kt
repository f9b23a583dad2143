package com.pribelia.netalo.ui.splash

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.blankj.utilcode.util.BarUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.ui.login.LoginActivity
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.netalo.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<SplashViewModel>(
    R.layout.activity_splash, SplashViewModel::class.java
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setNavBarVisibility(this)
    }
    override fun initViews() {

    }

    override fun setViewModel(): Int = 66

    override fun initData() {
        if (intent.dataString != null) {
            // Everything after the last "token=" is kept; a URI without it yields the whole data
            // string as the token.
            val deepToken = intent.dataString!!.substringAfterLast("token=")
            Logger.e("setDeepLinkToken")
            viewModel.preferencesHelper.setDeepLinkToken(deepToken)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.navigation.events.collect {
                        // Splash finishes on every navigation event, whichever screen comes next.
                        finish()
                        val intent = if (it == "LoginActivity")
                            Intent(this@SplashActivity, LoginActivity::class.java).apply {
                            } else
                        {
                            // Any event other than "LoginActivity" opens the SDK's main screen and
                            // skips the startActivityForResult below.
                            NetAloSDK.openNetAlo(this@SplashActivity)
                            return@collect
                        }
                        // A negative request code means no result is delivered back, so this acts
                        // like a plain startActivity.
                        startActivityForResult(intent, -1, null)
                    }
                }
            }
        }
    }
}
