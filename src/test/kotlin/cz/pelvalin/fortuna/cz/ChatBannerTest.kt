/*
 * Checks that tapping the home screen's chat banner starts the chat bot, as seen in the log under
 * the YMChat tag.
 */
package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Job 18, chat: tapping the home screen's chat banner starts the chat bot. */
@RunWith(RobolectricTestRunner::class)
class ChatBannerTest {

    @Test fun tappingTheBannerStartsTheChatBot() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.describe(), start.click("Chat with us"))
            // Robolectric's ShadowLog holds the logged entries, and the message must name
            // MultiNavigationActivity, so a start from another screen fails.
            assertTrue(ShadowLog.getLogsForTag("YMChat").any { it.msg.contains("started from MultiNavigationActivity") })
        }
    }
}
