package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main shell's Log in, signed out: the login opens over the home (the shell stays), and signing in there returns to it signed in. */
@RunWith(RobolectricTestRunner::class)
class LoginButtonTest {

    @Test fun theShellsLogInOpensTheLoginAndReturnsSignedIn() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.click("Log in"))
            assertEquals("LoginActivity", start.current.javaClass.simpleName)
            assertTrue(start.type("User name", "standin"))
            assertTrue(start.type("Password", "Standin1"))
            assertTrue(start.click("Log in"))
            start.settle()
            assertTrue("signed in", backend.signedIn)
            assertEquals("MultiNavigationActivity", start.current.javaClass.simpleName)
            assertTrue(start.describe(), start.describe().contains("500 CZK"))
        }
    }
}
