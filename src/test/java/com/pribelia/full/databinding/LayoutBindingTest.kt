package com.pribelia.full.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import java.io.File
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.pribelia.full.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout whose XBindingImpl is built inflates with the app theme and maps all its bound views.
 * The Impl is made the way full's DataBinderMapperImpl makes it (that mapper is built only once every Impl is).
 * Until then, layouts with an <include> wait (ViewDataBinding binds an include through that mapper), and so do
 * layouts hosting a fragment container (they need a FragmentActivity).
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class LayoutBindingTest(private val layout: String) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun layouts(): List<Array<Any>> = R.layout::class.java.fields.map { it.name }
            .filter { runCatching { Class.forName(implName(it), false, LayoutBindingTest::class.java.classLoader) }.isSuccess }
            .filter { File("src/main/res/layout/$it.xml").readText().let { xml -> "<include" !in xml && "FragmentContainerView" !in xml } }
            .sorted().map { arrayOf<Any>(it) }

        private fun implName(layout: String) = "com.pribelia.full.databinding." +
            layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
    }

    @Test
    fun inflatesToItsImpl() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.pribelia.netalo.R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout::class.java.getField(layout).getInt(null), null, false)
        val impl = Class.forName(implName(layout))
        val binding = impl.getConstructor(DataBindingComponent::class.java, View::class.java)
            .newInstance(null, root) as ViewDataBinding
        assertEquals(impl, binding.javaClass)
        assertEquals(root, binding.root)
        impl.superclass.declaredFields
            .filter { View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type) }
            .forEach { assertNotNull("$layout: ${it.name}", it.get(binding)) }
    }
}
