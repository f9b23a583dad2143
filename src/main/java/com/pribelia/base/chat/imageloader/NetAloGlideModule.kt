/*
 * App-wide Glide configuration found through the @GlideModule annotation, from which the GlideApp
 * entry point is generated. It picks the default bitmap decode format for the device and routes
 * URL loading through OkHttp. Manifest parsing is turned off, so only this annotated module
 * configures Glide.
 */
package com.pribelia.base.chat.imageloader

import android.app.ActivityManager
import android.content.Context
import android.os.Build

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import java.io.InputStream

@GlideModule
class NetAloGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val myCM = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // highQuality is true below API 24 or on low-RAM devices, and then selects RGB_565, which
        // uses two bytes per pixel instead of four and has no alpha.
        val highQuality = Build.VERSION.SDK_INT < 24 || myCM?.isLowRamDevice == true
        builder.setDefaultRequestOptions(
            RequestOptions().format(
                if (highQuality)
                    DecodeFormat.PREFER_RGB_565
                else
                    DecodeFormat.PREFER_ARGB_8888
            )
        )
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Replacing the GlideUrl-to-InputStream loader sends network image fetches through OkHttp
        // instead of Glide's default URL connection loader.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory()
        )
    }
}
