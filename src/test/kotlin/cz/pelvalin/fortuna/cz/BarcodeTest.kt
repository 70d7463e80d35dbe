/*
 * Checks that a signed-in client who opens the barcode link sees their card number, with a stub
 * backend serving the app.
 */
package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 26, the player card: signed in, ftncz://barcode shows the client's card number under its barcode. */
@RunWith(RobolectricTestRunner::class)
class BarcodeTest {

    @Test fun theSignedInClientsCardNumberIsShown() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            // Sign-in through the login link's form comes first, because the barcode screen is
            // opened only afterwards, inside that session.
            start.launch("ftncz://login")
            start.type("User name", "standin")
            start.type("Password", "Standin1")
            start.click("Log in")
            start.launch("ftncz://barcode")
            // The number is matched with its spaces, so the screen description must show it in
            // exactly this grouping.
            assertTrue(start.describe(), start.describe().contains("2000 0010 0100 4"))
        }
    }
}
