package com.pribelia.netalo.app

import android.content.Context
import android.webkit.WebView

import androidx.work.Configuration

import com.facebook.stetho.Stetho
import com.pribelia.base.chat.util.resNameById
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.ui.sdk.NetAloSdkCore
import com.pribelia.lite.entity.ui.theme.NeTheme
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.sdk.SdkConfig
import com.pribelia.netalo.R

import dagger.hilt.android.HiltAndroidApp

import io.realm.Realm

import javax.inject.Inject

@HiltAndroidApp
class ChatApplication : Hilt_ChatApplication(), Configuration.Provider {
    @Inject
    lateinit var netAloSdkCore: NetAloSdkCore

    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Realm is initialised here, before onCreate, so it is ready before anything else in the
        // application starts.
        Realm.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Creating and destroying a WebView once at startup loads WebView before the SDK or any
        // screen needs it.
        val webview = WebView(this)
        webview.destroy()
        val neTheme = NeTheme(
            buttonColor = "#f5783f",
            highlightColor = "#F9D9C9",
            textColor = "#683A00",
            navigationIconImage =resNameById(this@ChatApplication, R.drawable.bg_header_orange)
        )
        // The positional 1 and the key strings are handed to the SDK unchanged.
        val sdkConfig = SdkConfig(
            1,
            appKey = "appkey", adminKey =  "adminkey",
        )
        NetAloSDK.initNetAloSDK(
            this@ChatApplication,
            netAloSdkCore,
            sdkConfig,
            preferencesHelperImpl.neTheme ?: neTheme
        )
        Stetho.initializeWithDefaults(this)
    }

    override fun getWorkManagerConfiguration(): Configuration {
        // WorkManager builds workers through the SDK's factory, so netAloSdkCore must already be
        // injected when this is first called.
        return Configuration.Builder().setWorkerFactory(netAloSdkCore.workerFactory).build()
    }
}
