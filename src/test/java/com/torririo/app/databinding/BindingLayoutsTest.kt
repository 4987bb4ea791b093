/*
 * Reads the tag-to-layout map of the generated binding mapper by reflection, inflates every layout
 * in it through data binding, and checks that each view or nested binding field is set; failures
 * are gathered so one run lists them all.
 */
package com.torririo.app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torririo.app.DataBinderMapperImpl
import com.torririo.app.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(ShopTestRunner::class)
class BindingLayoutsTest {

    @Suppress("UNCHECKED_CAST")
    private fun mappedLayouts(): Map<String, Int> =
        DataBinderMapperImpl::class.java.getDeclaredField("TAG_TO_LAYOUT").apply { isAccessible = true }.get(null) as Map<String, Int>

    /** Every binding the app maps inflates its layout and finds a view for each of its view fields. */
    @Test
    fun everyMappedBindingInflatesItsLayoutWithAllItsViews() {
        // A themed inflater, so layouts using the app theme's attributes can inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val layouts = mappedLayouts()
        assertTrue(layouts.isNotEmpty())
        // Each failure is reported as its tag and the innermost cause of the exception.
        val failures = layouts.mapNotNull { (tag, layoutId) ->
            runCatching {
                val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, null, false)
                assertNotNull(tag, binding)
                var cls: Class<*>? = binding.javaClass
                // Walks from the concrete binding class up to, not including, ViewDataBinding, so
                // fields a generated base class declares are checked too.
                while (cls != null && cls != ViewDataBinding::class.java) {
                    for (field in cls.declaredFields) {
                        // Static fields and fields not holding a view or binding are skipped.
                        if (Modifier.isStatic(field.modifiers) || !View::class.java.isAssignableFrom(field.type) && !ViewDataBinding::class.java.isAssignableFrom(field.type)) continue
                        field.isAccessible = true
                        assertNotNull("$tag: ${cls.simpleName}.${field.name}", field.get(binding))
                    }
                    cls = cls.superclass
                }
            }.exceptionOrNull()?.let { "$tag: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
