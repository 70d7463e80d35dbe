package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 22, two-factor: the SMS code of ftncz://two_factor is checked by the stand-in; a wrong one shows the app's fail message. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorTest {

    @Test fun aWrongCodeShowsTheFailMessage() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://two_factor")
            assertTrue(start.describe(), start.type("SMS code", "111111"))
            assertTrue(start.click("Verify"))
            assertTrue(backend.requests.any { it.endsWith("/v1/_validate-login-session") })
            assertTrue(start.describe(), start.describe().contains("Wrong code, try again."))
        }
    }
}
