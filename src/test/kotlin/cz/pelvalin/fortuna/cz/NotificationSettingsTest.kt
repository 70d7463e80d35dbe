package cz.pelvalin.fortuna.cz

import android.widget.Switch
import cz.pelvalin.fortuna.stubs.NotifyRoutes
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.fragments.NotificationSettingsFragment

/** Job 30, notification settings: signed in on a device with Google services, a changed switch sends the push registration to the stand-in
 * and is read back when the screen is reopened. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    @Test fun turningOnWinNotificationsSendsTheRegistrationWithTheLoginsToken() {
        System.setProperty("app.gms", "available")
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://notifications")
            // Signed out, the win switch asks for the login first.
            assertTrue(start.click("Winning tickets")); assertTrue(start.click("Log in to continue"))
            start.type("User name", "standin"); start.type("Password", "Standin1"); start.click("Log in")
            val registrations = backend.requests.count { it.endsWith("/notify/configure") }
            assertTrue(start.describe(), start.click("Winning tickets"))
            assertTrue(start.current.findViewById<Switch>(R.id.win_switch).isChecked)
            assertEquals(registrations + 1, backend.requests.count { it.endsWith("/notify/configure") })
            val registration = backend.parts.filterIsInstance<NotifyRoutes>().single().registration!!
            assertEquals("stand-in-notification-token", registration.get("token").asString)
            // Reopened from the menu, the screen reads the saved setting back.
            assertTrue(start.click("Menu")); assertTrue(start.click("Notifications"))
            assertTrue(start.describe(), start.current.findViewById<Switch>(R.id.win_switch).let { it.isShown && it.isChecked })
        }
    }

    @Test fun theScreensToolbarMenuIsAMenuResource() {
        val res = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        assertEquals("menu", res.getResourceTypeName(NotificationSettingsFragment().menuResId))
    }
}
