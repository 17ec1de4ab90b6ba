/*
 * Inflates two generated view bindings against the Robolectric application and checks that the
 * layouts hold the views their screens use, with their starting visibility and grouping.
 */
package com.jalrara.easyfund.databinding

import android.view.LayoutInflater
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartBindingTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun launcherLayoutHoldsTheSplashViews() {
        val binding = ActivityLauncherBinding.inflate(inflater)

        // LauncherActivity shows the skip button and the gif only once it has something to show.
        assertEquals(View.GONE, binding.remain.visibility)
        assertEquals(View.GONE, binding.icon.visibility)
        // The image's parent is the binding root itself, so it sits directly in the layout's
        // top-level group.
        assertSame(binding.root, binding.image.parent)
    }

    @Test
    fun privacyDialogLayoutHoldsItsTextsAndButtons() {
        val binding = DialogPrivateBinding.inflate(inflater)

        // Set here and read back below, so the test shows that content keeps the text it is given.
        binding.content.text = "协议"
        binding.confirm.text = "同意"
        binding.cancel.text = "暂不使用"

        assertEquals("协议", binding.content.text.toString())
        assertEquals(View.VISIBLE, binding.title.visibility)
        // Confirm and cancel share one parent, so they are laid out together.
        assertSame(binding.confirm.parent, binding.cancel.parent)
    }
}
