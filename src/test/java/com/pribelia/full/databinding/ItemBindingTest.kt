/*
 * Inflates three list item layouts and wraps each in its binding implementation, with no data
 * binding component. Each test sets a model, runs the pending bindings, then reads the resulting
 * views. Setting a second model on the same binding checks that the bound values are recomputed
 * rather than kept from the first.
 */
package com.pribelia.full.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.NeCountryData
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** List items show their model's values once the binding has run. */
@RunWith(RobolectricTestRunner::class)
class ItemBindingTest {

    /**
     * Wraps the application in the app theme, so attributes that the layouts take from the theme
     * resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.pribelia.netalo.R.style.AppTheme)

    /**
     * Inflates without a parent, since each binding implementation takes the root view directly.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    @Test
    fun countryShowsNameAndPhoneCode() {
        val binding = ItemCountryBindingImpl(null, inflate(R.layout.item_country))
        binding.item = NeCountryData("Viet Nam", "VN", "84")
        binding.executePendingBindings()
        assertEquals("Viet Nam", binding.tvTitleCountry.text.toString())
        // The phone code is shown with a leading plus.
        assertEquals("+84", binding.tvPhoneCode.text.toString())
    }

    @Test
    fun contactShowsNameElsePhoneAndOnlineState() {
        val binding = ItemContactBindingImpl(null, inflate(R.layout.item_contact))
        binding.item = NeUser(id = 7, username = "Lan", phone = "0901", isOnline = true)
        binding.executePendingBindings()
        assertEquals("Lan", binding.tvName.text.toString())
        assertEquals(context.getString(R.string.str_online_status), binding.txtTimeAgo.text.toString())
        assertEquals(View.VISIBLE, binding.vOnlineOffline.visibility)

        // A blank username falls back to the phone number, and an offline user hides the online
        // dot.
        binding.item = NeUser(id = 8, username = " ", phone = "0902", isOnline = false)
        binding.executePendingBindings()
        assertEquals("0902", binding.tvName.text.toString())
        assertEquals(View.GONE, binding.vOnlineOffline.visibility)
    }

    @Test
    fun sentMessageShowsItsDeliveryStatus() {
        val binding = RowMessageSenderBindingImpl(null, inflate(R.layout.row_message_sender))
        binding.item = NeMessage(id = "m1", status = 4L, content = "hi")
        binding.executePendingBindings()
        // Status 4 shows the gray double check and status 2 the plain one; the Robolectric shadow
        // records which drawable resource the image was created from.
        assertEquals(R.drawable.ic_double_check_gray, shadowOf(binding.imgSend.drawable).createdFromResId)
        binding.item = NeMessage(id = "m1", status = 2L, content = "hi")
        binding.executePendingBindings()
        assertEquals(R.drawable.ic_double_check, shadowOf(binding.imgSend.drawable).createdFromResId)
    }
}
