/*
 * Runs one test per layout. The parameters are every layout name in R.layout that has a binding
 * implementation class, minus layouts whose XML source contains one of the excluded view names.
 * Each test inflates its layout through DataBindingUtil and checks the binding's class. It then
 * reads, by reflection, every view or nested binding field declared on the binding's superclass,
 * failing on the first null.
 */
package com.pribelia.full.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import java.io.File
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pribelia.full.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout whose XBindingImpl is built inflates through DataBindingUtil (full's DataBinderMapperImpl) to
 * that Impl, with the app theme, and maps all its bound views. Layouts hosting a fragment container or a
 * Hilt-injected view (EmptyView, the chat header and footer) need a Hilt FragmentActivity: the screens' tests cover them.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class LayoutBindingTest(private val layout: String) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun layouts(): List<Array<Any>> = R.layout::class.java.fields.map { it.name }
            .filter { runCatching { Class.forName(implName(it), false, LayoutBindingTest::class.java.classLoader) }.isSuccess }
            .filter { File("src/main/res/layout/$it.xml").readText().let { xml ->
                listOf("FragmentContainerView", "widget.EmptyView", "ChatHeaderView", "ChatFooterView").none { it in xml } } }
            .sorted().map { arrayOf<Any>(it) }

        /**
         * Turns a snake_case layout name into UpperCamelCase, so row_message_sender becomes
         * com.pribelia.full.databinding.RowMessageSenderBindingImpl.
         */
        private fun implName(layout: String) = "com.pribelia.full.databinding." +
            layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
    }

    @Test
    fun inflatesToItsImpl() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.pribelia.netalo.R.style.AppTheme)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout::class.java.getField(layout).getInt(null), null, false
        )
        val impl = Class.forName(implName(layout))
        assertEquals(impl, binding.javaClass)
        // Only fields declared on the Impl's direct superclass are checked, and the failure
        // message names the layout and the field.
        impl.superclass.declaredFields
            .filter { View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type) }
            .forEach { assertNotNull("$layout: ${it.name}", it.get(binding)) }
    }
}
