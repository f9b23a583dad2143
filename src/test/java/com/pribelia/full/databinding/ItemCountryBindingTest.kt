package com.pribelia.full.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.NeCountryData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemCountryBindingTest {

    @Test
    fun showsCountryNameAndPhoneCode() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.pribelia.netalo.R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.item_country, null, false)
        val binding = ItemCountryBindingImpl(null, root)
        binding.item = NeCountryData("Viet Nam", "VN", "84")
        binding.executePendingBindings()
        assertEquals("Viet Nam", binding.tvTitleCountry.text.toString())
        assertEquals("+84", binding.tvPhoneCode.text.toString())
    }
}
