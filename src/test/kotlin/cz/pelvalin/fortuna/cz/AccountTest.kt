package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 23, my account: signed in, ftncz://myaccount shows the client's name, balance and the account's rows. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test fun myAccountShowsTheSignedInClientsOverviewAndRows() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            start.launch("ftncz://myaccount")
            assertEquals("AccountModalActivity", start.current.javaClass.simpleName)
            val screen = start.describe()
            assertTrue(screen, screen.contains("Stand In") && screen.contains("500.00") && screen.contains("2000 0010 0100 4"))
            // A page row opens its web view on the address the stand-in's page list gives.
            assertTrue(start.click("myaccount.deposit") || start.click("Deposit"))
            assertTrue(start.describe(), start.describe().contains("url=${backend.url}/page/deposit"))
        }
    }
}
