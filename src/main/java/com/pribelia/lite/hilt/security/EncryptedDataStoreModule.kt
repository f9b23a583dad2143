/*
 * Creates the single PreferencesHelperImpl on top of EncryptedSharedPreferences. A master key
 * using the AES256_GCM scheme is built first. It then opens the "encrypted_prefs" file, and the
 * helper wraps that store together with the JSON serializer.
 */
package com.pribelia.lite.hilt.security

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.lite.local.prefs.PreferencesHelperImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class EncryptedDataStoreModule {

    @Singleton
    @Provides
    fun providePreferencesHelper(
        @ApplicationContext context: Context,
        jsonSerializer: JsonSerializer
    ): PreferencesHelperImpl {
        val masterKey = MasterKey.Builder(context).apply {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        }.build()

        // Key names use deterministic AES256-SIV, so a given name always encrypts the same way and
        // can be looked up. Values use AES256-GCM.
        val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
            context,
            "encrypted_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return PreferencesHelperImpl(sharedPreferences, jsonSerializer)
    }

}
