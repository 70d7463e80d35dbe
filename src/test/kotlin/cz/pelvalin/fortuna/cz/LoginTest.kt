package cz.pelvalin.fortuna.cz

import android.widget.EditText
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 22, sign-in: ftncz://login, the stand-in client's credentials typed and confirmed, the shell signed in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test fun typingTheClientsCredentialsSignsInAndTheShellShowsTheClient() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://login")
            val login = start.current
            assertEquals("LoginActivity", login.javaClass.simpleName)
            login.findViewById<EditText>(R.id.input_username).setText("standin")
            login.findViewById<EditText>(R.id.input_password).setText("Standin1")
            login.findViewById<android.view.View>(R.id.login_confirm_btn).performClick()
            start.settle()
            assertTrue(backend.requests.any { it.endsWith("/_login-native") })
            assertTrue("signed in", backend.signedIn)
            // The login screen is done; the shell under it shows the client's balance.
            assertEquals("MultiNavigationActivity", start.current.javaClass.simpleName)
            assertTrue(start.describe(), start.describe().contains("500"))
        }
    }
}
