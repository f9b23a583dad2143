/*
 * Hands out Glide request managers. Glide applies the app's module itself, so these add nothing to
 * Glide.with. A manager taken from a view follows the lifecycle of the screen holding that view.
 */
package com.pribelia.base.chat.imageloader

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Entry point for image requests, configured by NetAloGlideModule. */
object GlideApp {
    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(view: View): RequestManager = Glide.with(view)
}
