package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Log out, my account's last row: the stand-in ends the session, the account closes and the shell is signed out. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test fun loggingOutClosesTheAccountAndSignsTheShellOut() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            start.launch("ftncz://myaccount")
            assertTrue(start.click("Log out"))
            assertFalse("signed out", backend.signedIn)
            assertEquals("MultiNavigationActivity", start.current.javaClass.simpleName)
            assertTrue(start.click("My bets"))
            assertTrue(start.describe(), start.describe().contains("Not signed in"))
        }
    }
}
