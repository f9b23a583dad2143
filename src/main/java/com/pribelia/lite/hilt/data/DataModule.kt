/*
 * Hilt module in the singleton component that supplies one app-wide instance each of a Moshi
 * parser, the database manager, an event object, a dispatcher provider and a JSON serializer
 * backed by Moshi.
 */
package com.pribelia.lite.hilt.data

import com.pribelia.base.chat.coroutine.CoroutineDispatcherProvider
import com.pribelia.base.chat.coroutine.CoroutineDispatcherProviderImpl
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.json.JsonSerializerImpl
import com.pribelia.lite.local.db.DbManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Date
import javax.inject.Singleton
import kotlinx.coroutines.ExperimentalCoroutinesApi

@Module
@InstallIn(SingletonComponent::class)
@ExperimentalCoroutinesApi
object DataModule {
    @Provides
    @Singleton
    fun moShi(): Moshi {
        val moshiBuilder = Moshi.Builder()
        // addLast puts the reflective Kotlin factory after any adapter registered with add, so it
        // only handles types those adapters skip.
        moshiBuilder.addLast(KotlinJsonAdapterFactory())
        // Dates use RFC 3339 text. nullSafe lets JSON null map to a null Date, and lenient relaxes
        // the parsing rules.
        moshiBuilder.add(
            Date::class.java,
            Rfc3339DateJsonAdapter().nullSafe().lenient()
        )
        return moshiBuilder.build()
    }

    @Provides
    @Singleton
    fun dbManager(): DbManager {
        return DbManager()
    }

    @Provides
    @Singleton
    fun provideNetAloEvent(): NetAloEvent {
        return NetAloEvent()
    }

    @Provides
    @Singleton
    fun providesCoroutineDispatcherProvider(): CoroutineDispatcherProvider {
        return CoroutineDispatcherProviderImpl()
    }

    @Provides
    @Singleton
    fun providesJsonSerializer(): JsonSerializer {
        // moShi() is called directly here, so this serializer gets its own Moshi, built with the
        // same adapters.
        return JsonSerializerImpl(moShi())
    }
}
