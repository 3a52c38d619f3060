/*
 * Drives the feedback activity. feedback builds the page, checks its title and fills the content.
 * It checks that send is still disabled while the contact field is empty, then fills the contact.
 * send clicks the enabled button and returns the latest toast after half a second of looper time.
 * The tests check the success toast and finishing, the refusal of whitespace-only content, and the
 * no-network message, where the page stays open.
 */
package com.selvelin.server.ctsair.settings

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selvelin.server.ctsair.R
import com.selvelin.server.ctsair.function.setting.LZFeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Feedback page: send enabled only with both fields, each refusal's message, the success path. */
@RunWith(RobolectricTestRunner::class)
class FeedBackTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun feedback(content: String, contact: String): LZFeedBackActivity {
        val page = Robolectric.buildActivity(LZFeedBackActivity::class.java).setup().get()
        assertEquals("意见反馈", page.findViewById<TextView>(R.id.tv_title).text.toString())
        page.findViewById<EditText>(R.id.et_content).setText(content)
        // Idling after each setText lets work posted by the edit run before the button's state is
        // read.
        looper.idle()
        // With content but no contact, send must still be disabled.
        assertFalse(page.findViewById<TextView>(R.id.btn_send).isEnabled)
        page.findViewById<EditText>(R.id.et_contacts).setText(contact)
        looper.idle()
        return page
    }

    private fun send(page: LZFeedBackActivity): String? {
        val button = page.findViewById<TextView>(R.id.btn_send)
        assertTrue(button.isEnabled)
        button.performClick()
        // idleFor runs tasks due within the next 500 ms of looper time, so a delayed toast or
        // finish is included in what is checked.
        looper.idleFor(Duration.ofMillis(500))
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun filledFormIsSentWithAThankYouAndCloses() {
        val page = feedback("天气预报不准", "13800000000")
        assertEquals("提交成功，感谢您的反馈", send(page))
        assertTrue(page.isFinishing)
    }

    @Test
    fun blankContentIsRefusedWithItsMessage() {
        // Three spaces are enough to enable send (send asserts it) yet the page refuses them on
        // sending, with their own message.
        val page = feedback("   ", "13800000000")
        assertEquals("请填写反馈内容", send(page))
        assertFalse(page.isFinishing)
    }

    @Test
    fun withoutANetworkNothingIsSent() {
        val cm = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric resets shadows between tests, so the missing network only applies to this
        // test.
        shadowOf(cm).setActiveNetworkInfo(null)
        val page = feedback("天气预报不准", "13800000000")
        assertEquals("网络未连接，请检查网络后重试", send(page))
        assertFalse(page.isFinishing)
    }
}
