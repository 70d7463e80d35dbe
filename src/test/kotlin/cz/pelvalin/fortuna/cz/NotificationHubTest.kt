package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 30, notifications hub: signed in, the toolbar's hub button (its unread count) lists the stand-in's notifications; opening one marks it read and opens its link. */
@RunWith(RobolectricTestRunner::class)
class NotificationHubTest {

    @Test fun theHubButtonListsTheStandInsNotificationsAndOpeningOneMarksItRead() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://login")
            start.type("User name", "standin"); start.type("Password", "Standin1"); start.click("Log in")
            start.click("Close") // the post-login bonus pop-up
            assertTrue(start.describe(), start.click("2"))
            assertTrue(start.describe(), start.describe().contains("Weekend boost") && start.describe().contains("Live now"))
            assertTrue(start.click("Weekend boost"))
            assertTrue(backend.requests.any { it.startsWith("PATCH") && it.endsWith("/notifications/read") })
            assertTrue(start.describe(), start.click("Home")) // the notification's link opened the Sports tab
            assertTrue(start.describe(), start.describe().contains("text=\"1\""))
        }
    }
}
